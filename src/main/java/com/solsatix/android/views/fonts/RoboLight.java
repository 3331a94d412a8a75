/*
 * A text view that, when inflated from layout attributes, draws in the typeface from
 * fonts/robo_light.ttf and sends its touches to a new ButtonClickListener; setFhont sets up both.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solsatix.android.views.ButtonClickListener;

public class RoboLight extends AppCompatTextView {

    public RoboLight(Context context) {
        super(context);
    }

    public RoboLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public RoboLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont() {
        // The font load comes first inside one guard, so if it throws the listener is never
        // attached and the error is only logged.
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/robo_light.ttf"));
            setOnTouchListener(new ButtonClickListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
