/*
 * A Painter that also takes a current value and its bounds.
 */
package com.solsatix.android.views.painter;

public interface ProgressPainter extends Painter {
    void setValue(float value);
    void setMin(float min);
    void setMax(float max);
}
