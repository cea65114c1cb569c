package com.mivorio.dev471849.app429974;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Sets a view to View.GONE when the animation ends. The weak reference does not
 * keep the view alive; if it has been collected, nothing happens.
 */
final class VisibilityOnAnimationEnd implements Animation.AnimationListener {
	final WeakReference<View> viewRef;
	final int targetVisibility;

	public VisibilityOnAnimationEnd(View view) {
		viewRef = new WeakReference(view);
		targetVisibility = View.GONE;
	}

	public void onAnimationEnd(Animation animation) {
		View view = viewRef.get();
		if (view != null) {
			view.setVisibility(targetVisibility);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
