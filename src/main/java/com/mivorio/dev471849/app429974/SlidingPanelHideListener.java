/*
 * An animation listener that holds a strong reference to its SlidingPanel. Only the end callback
 * acts; the start and repeat callbacks do nothing.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the panel to View.GONE once its hide animation ends.
 */
final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel panel) {
		this.panel = panel;
	}

	public void onAnimationEnd(Animation animation) {
		this.panel.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
