// Stand-in for ExpandableLinearLayout (com.github.aakira:expandable-layout), not served by the
// registry: a LinearLayout that starts collapsed (gone) and expands or collapses at once, without
// animation, telling its listener.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private ExpandableLayoutListener listener;
    private boolean expanded;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /** The real layout re-measures its size when recycled; visibility needs no such care. */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (listener != null) {
            listener.onPreOpen();
            listener.onAnimationStart();
        }
        expanded = true;
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onOpened();
            listener.onAnimationEnd();
        }
    }

    public void collapse() {
        if (listener != null) {
            listener.onPreClose();
            listener.onAnimationStart();
        }
        expanded = false;
        setVisibility(GONE);
        if (listener != null) {
            listener.onClosed();
            listener.onAnimationEnd();
        }
    }
}
