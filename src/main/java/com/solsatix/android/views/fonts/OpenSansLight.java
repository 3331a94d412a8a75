/*
 * An AppCompatTextView that tries to use the typeface from the asset fonts/open_light.ttf, which
 * setFhont applies from the attribute-taking constructors.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansLight extends AppCompatTextView {

    public OpenSansLight(Context context) {
        super(context);
    }

    public OpenSansLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSansLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        // Any exception from the load is swallowed without logging, so the view is still created
        // and inflation goes on.
        try
        {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/open_light.ttf"));
        }
        catch(Exception ex)
        {
            // keep the default typeface if the asset can't be loaded
        }

    }
}
