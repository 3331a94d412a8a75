// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x), not served by the registry (the
// served 1.2.4 has another package): a plain image view that draws what it is given, without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
