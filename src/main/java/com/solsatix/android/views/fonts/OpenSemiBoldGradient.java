/*
 * A text view in the typeface from fonts/open_semi.ttf whose glyphs are filled with a diagonal
 * two-color gradient, which onLayout rebuilds each time the view's bounds change.
 */
package com.solsatix.android.views.fonts;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solsatix.android.R;

public class OpenSemiBoldGradient extends AppCompatTextView {

    public OpenSemiBoldGradient(Context context) {
        super(context);
    }

    public OpenSemiBoldGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFhont();
    }

    public OpenSemiBoldGradient(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFhont();
    }

    private void setFhont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/open_semi.ttf"));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The gradient runs from the top-left corner to the bottom-right, for example from (0,0)
        // to (300,60) for a 300 by 60 view, using color_start and color_end. MIRROR reflects it
        // beyond those ends, and rebuilding it only when the bounds change keeps it matched to the
        // current size.
        if (changed) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), ContextCompat.getColor(getContext(), R.color.color_start), ContextCompat.getColor(getContext(), R.color.color_end), Shader.TileMode.MIRROR));
        }
    }
}
