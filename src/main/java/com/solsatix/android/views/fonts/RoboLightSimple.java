/*
 * An AppCompatTextView drawn in the typeface from fonts/robo_light.ttf, like RoboLight but with no
 * touch listener, which setFhont applies from the attribute-taking constructors.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoboLightSimple extends AppCompatTextView {

    public RoboLightSimple(Context context) {
        super(context);
    }

    public RoboLightSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public RoboLightSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // A load failure is logged rather than thrown, so the view is still created with its
        // default typeface.
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/robo_light.ttf"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
