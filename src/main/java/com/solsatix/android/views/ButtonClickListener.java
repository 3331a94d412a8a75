package com.solsatix.android.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for clickable text: the view is dimmed while a finger is down on it. The touch is
 * never consumed, so the view's own click handling still runs.
 */
public class ButtonClickListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a clickable view receives the matching UP/CANCEL that restores it.
                if (v.isClickable())
                    v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
