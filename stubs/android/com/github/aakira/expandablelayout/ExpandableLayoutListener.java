// Stand-in for ExpandableLayoutListener (com.github.aakira:expandable-layout), not served by the
// registry.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
