/*
 * Draws a bitmap as a 64 by 64 icon, centred horizontally at the top of the canvas; onSizeChanged
 * must run before draw to set the left offset, and each draw rescales the stored bitmap first.
 */
package com.solsatix.android.views.painter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class IconPainter implements Painter {
    private int centreX;
    private int centreY;
    private int height;
    private int width;
    private Bitmap image;

    public IconPainter(Bitmap image) {
        this.image = image;
    }

    private void initBitmap(){
        image = Bitmap.createScaledBitmap(image, 64, 64, false);
    }

    @Override
    public void draw(Canvas canvas) {
        initBitmap();
        canvas.drawBitmap(image, centreX, 0f, new Paint());
    }

    @Override
    public void onSizeChanged(int height, int width) {
        this.width = width;
        this.height = height;
        // For a width of 200 the icon's left edge is (200 - 64) / 2 = 68.
        this.centreX = (width - 64) / 2;
        this.centreY = (height - 64) / 2;
    }

    @Override
    public void setColor(int color) {

    }

    @Override
    public int getColor() {
        return 0;
    }

    public void setImage(Bitmap image){
        this.image = image;
    }

}
