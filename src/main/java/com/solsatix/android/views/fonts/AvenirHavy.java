/*
 * An AppCompatTextView that draws its text in the typeface from the asset fonts/av_havy.ttf, which
 * setFhont loads whenever the view is inflated from layout attributes.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirHavy extends AppCompatTextView {

    public AvenirHavy(Context context) {
        super(context);
    }

    public AvenirHavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public AvenirHavy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // Nothing catches a failed load, so a missing asset aborts the view's construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/av_havy.ttf"));

    }
}
