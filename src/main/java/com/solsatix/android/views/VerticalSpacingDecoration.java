/*
 * Adds a fixed bottom offset to each row except the adapter's last one, so rows are spaced apart
 * with no gap after the final row.
 */
package com.solsatix.android.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) below every row but the last.
 */
public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpacingDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom is set. The last item and rows without a position keep the zeroed rect
        // that RecyclerView passes in.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1)
            outRect.bottom = verticalSpaceHeight;
    }
}
