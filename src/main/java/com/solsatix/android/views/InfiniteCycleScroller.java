/*
 * A Scroller that ignores the duration callers pass and always uses one set through setDuration,
 * so scrolls started by a host view run at a chosen pace.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class InfiniteCycleScroller extends Scroller {

	public InfiniteCycleScroller(Context context) {
		super(context);
	}

	public InfiniteCycleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public InfiniteCycleScroller(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	// Duration used for every scroll, overriding the requested one
	private int mDuration;

	/**
	 * Until this is called, mDuration is 0.
	 */
	public void setDuration(int ms) {
		mDuration = ms;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// This overload would otherwise use the default duration, so it takes the same fixed
		// value.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
