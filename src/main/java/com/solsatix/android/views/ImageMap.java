package com.solsatix.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view type named by the question screens (declared there, not otherwise used).
 */
public class ImageMap extends ImageView {

    public ImageMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
