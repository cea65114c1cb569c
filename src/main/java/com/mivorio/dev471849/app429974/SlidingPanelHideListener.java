package com.mivorio.dev471849.app429974;

import android.view.animation.Animation;

/**
 * Sets the panel to visibility 8 (View.GONE) once its hide animation ends.
 */
final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel panel) {
		this.panel = panel;
	}

	public void onAnimationEnd(Animation animation) {
		this.panel.setVisibility(8);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
