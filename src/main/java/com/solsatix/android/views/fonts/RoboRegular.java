/*
 * A text view that, when inflated from layout attributes, uses the typeface from
 * fonts/robo_normal.ttf and passes its touches to a new ButtonClickListener.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solsatix.android.views.ButtonClickListener;

public class RoboRegular extends AppCompatTextView {

    public RoboRegular(Context context) {
        super(context);
    }

    public RoboRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public RoboRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont() {
        // Nothing here is guarded, so if the asset fails to load the exception leaves the
        // constructor and the listener below is never set.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/robo_normal.ttf"));
        this.setOnTouchListener(new ButtonClickListener());
    }
}
