/*
 * Lets the user swipe RecyclerView rows away. For notification rows only the row's foreground view
 * moves, while its background stays visible underneath. The selection, drawing and cleanup
 * callbacks all go through foregroundOf. When it finds a foreground, the callback drives that view
 * through the default ItemTouchUIUtil; otherwise draw and clearView fall back to ItemTouchHelper's
 * whole-row handling. onSwiped passes the holder, direction and adapter position to the listener,
 * which decides what happens to the row.
 */
package com.solsatix.android.views;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.adapters.NotificationAdapter;

/**
 * Swipe-to-dismiss callback. A notification row slides its foreground and leaves its background
 * in place; the listener gets the swiped row and its position.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reports every drag as accepted, although nothing is moved in the adapter here. With
        // dragDirs set to 0, no drag starts at all.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be NO_POSITION if the adapter changed since the last layout, so
        // the listener has to check it before using it as an index.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper also calls this with a null holder when a gesture ends. foregroundOf
        // returns null for that, so nothing happens.
        View foreground = foregroundOf(viewHolder);
        if (foreground != null)
            getDefaultUIUtil().onSelected(foreground);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foreground = foregroundOf(viewHolder);
        // Passing the foreground instead of the whole row makes only that view follow dX, so the
        // background stays in place beneath it.
        if (foreground != null)
            getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
        else
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foreground = foregroundOf(viewHolder);
        if (foreground != null)
            getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
        else
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View foreground = foregroundOf(viewHolder);
        // Resets the foreground's translation so that a recycled row doesn't come back shifted.
        if (foreground != null)
            getDefaultUIUtil().clearView(foreground);
        else
            super.clearView(recyclerView, viewHolder);
    }

    /**
     * Only NotificationAdapter's holders have a separate foreground. Every other holder gets null
     * and with it the default whole-row behaviour.
     */
    private static View foregroundOf(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NotificationAdapter.MyViewHolder)
            return ((NotificationAdapter.MyViewHolder) viewHolder).viewForeground;
        return null;
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
