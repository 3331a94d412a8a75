/*
 * An AppCompatTextView whose text uses the typeface from the asset fonts/open_semi.ttf, which
 * setFhont sets once the superclass has processed the layout attributes.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansSemiBold extends AppCompatTextView {

    /**
     * This path applies no font, so the default typeface stays.
     */
    public OpenSansSemiBold(Context context) {
        super(context);
    }

    public OpenSansSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSansSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/open_semi.ttf"));

    }
}
