/*
 * Reserves and paints a separator under each row except the adapter's last one. getItemOffsets
 * makes room below the row and onDraw fills that gap in the given colour, both using the same
 * condition so the space and the line match.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour and height (dp) below every row but the last.
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SeparatorDecoration(Context context, int color, float heightDp) {
        paint.setColor(color);
        // Converts dp to pixels and rounds up, so 0.5 dp on a density-1.5 screen (0.75 px) still
        // gives a 1 px line.
        height = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed report NO_POSITION and get no offset, and neither does the final
        // item. Comparing against state.getItemCount uses the count of the current layout pass.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1)
            outRect.set(0, 0, 0, height);
        else
            outRect.setEmpty();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1)
                continue;
            // Adding the row's translation makes the line follow the row while it animates.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
        }
    }
}
