/*
 * An AppCompatTextView drawn in the typeface from fonts/robo_normal.ttf, like RoboRegular but
 * without a touch listener, which setFhont applies from the attribute-taking constructors.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoboRegularSimple extends AppCompatTextView {

    /**
     * This constructor applies no font, so the default typeface stays.
     */
    public RoboRegularSimple(Context context) {
        super(context);
    }

    public RoboRegularSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public RoboRegularSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/robo_normal.ttf"));
    }

}
