/*
 * An AppCompatEditText that uses the typeface from the asset fonts/opensans_regular.ttf, which
 * setFhont applies from the two constructors that take an AttributeSet.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OpenSansRegularEditText extends AppCompatEditText {

    /**
     * Created in code with only a Context, the field keeps its default typeface.
     */
    public OpenSansRegularEditText(Context context) {
        super(context);
    }

    public OpenSansRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSansRegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/opensans_regular.ttf"));

    }

}
