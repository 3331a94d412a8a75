/*
 * A text view that, once inflated from layout attributes, draws its text in the typeface from the
 * asset fonts/droidsans.ttf and hands its touch events to a ButtonClickListener; setFhont sets up
 * both.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solsatix.android.views.ButtonClickListener;

public class AcuminProRegular extends AppCompatTextView {

    public AcuminProRegular(Context context) {
        super(context);
    }

    public AcuminProRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public AcuminProRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/droidsans.ttf"));
        // Only the listener step is guarded, so a missing font asset makes the call above throw
        // out of the constructor.
        try {
            this.setOnTouchListener(new ButtonClickListener());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
