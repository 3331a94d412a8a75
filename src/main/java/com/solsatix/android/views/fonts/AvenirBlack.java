/*
 * An AppCompatTextView whose text uses the typeface from the asset fonts/ac_bl.ttf, which setFhont
 * applies from the two constructors that take layout attributes.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirBlack extends AppCompatTextView {

    /**
     * Built in code from a Context alone, the view keeps its default typeface.
     */
    public AvenirBlack(Context context) {
        super(context);
    }

    public AvenirBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public AvenirBlack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ac_bl.ttf"));

    }
}
