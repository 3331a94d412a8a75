/*
 * An AppCompatEditText whose text uses the typeface from fonts/robo_light.ttf, which setFhont sets
 * from the two constructors that take an AttributeSet.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RoboLightEd extends AppCompatEditText {

    public RoboLightEd(Context context) {
        super(context);
    }

    public RoboLightEd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public RoboLightEd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // A failed load is logged and the field keeps its default typeface, so construction still
        // completes.
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/robo_light.ttf"));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
