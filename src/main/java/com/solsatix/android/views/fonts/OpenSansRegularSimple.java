/*
 * An AppCompatTextView drawn in the typeface from the asset fonts/opensans_regular.ttf; unlike
 * OpenSansRegular, it loads a different asset and attaches no touch listener.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansRegularSimple extends AppCompatTextView {

    public OpenSansRegularSimple(Context context) {
        super(context);
    }

    public OpenSansRegularSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSansRegularSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // There is no exception handling here, so a missing asset aborts construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/opensans_regular.ttf"));

    }

}
