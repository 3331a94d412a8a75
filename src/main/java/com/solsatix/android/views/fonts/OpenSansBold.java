/*
 * An AppCompatTextView showing its text in the typeface from the asset fonts/droid_bold.ttf, which
 * setFhont sets from the constructors that inflation calls with an AttributeSet.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansBold extends AppCompatTextView {

    public OpenSansBold(Context context) {
        super(context);
    }

    public OpenSansBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSansBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // The load is not guarded, so a failed asset load propagates out of the constructor.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/droid_bold.ttf"));

    }
}
