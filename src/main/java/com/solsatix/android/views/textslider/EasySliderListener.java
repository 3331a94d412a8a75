/*
 * Callback that receives the position of a clicked slider page.
 */
package com.solsatix.android.views.textslider;

public interface EasySliderListener {
    void onItemClick(int position);
}
