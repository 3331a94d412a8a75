/*
 * Contract for drawing on a canvas, tracking size (height first) and colour.
 */
package com.solsatix.android.views.painter;

import android.graphics.Canvas;

public interface Painter {
    void draw(Canvas canvas);

    void onSizeChanged(int height, int width);

    void setColor(int color);

    int getColor();
}
