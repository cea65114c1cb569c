/*
 * Animates a pull-to-refresh header's scroll from a start value to an end value over about 190 ms.
 * It does this by reposting itself on a Handler. The first run only records the start time. Each
 * later run turns the elapsed time into a fraction, eases it with an accelerate-decelerate curve
 * and pushes the resulting scroll to the header. stop() clears the running flag and removes any
 * pending repost.
 */
package com.mivorio.dev471849.app429974;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {
	static final int ANIMATION_DURATION_MS = 190;
	/**
	 * This value is passed to postDelayed, so it is the wait between frames in milliseconds.
	 */
	static final int ANIMATION_FPS = 16;

	private final int endScroll;
	private final int startScroll;
	private final Handler handler;
    final PullToRefreshBase header;

	private boolean running;
	private int currentScroll;
	private long startTimeMillis;
	private final Interpolator interpolator;

	public HeaderScrollAnimator(PullToRefreshBase header, Handler handler, int currentScroll, int newScrollValue) {
        this.header = header;
		this.running = true;
		this.startTimeMillis = -1;
		this.currentScroll = -1;
		this.handler = handler;
		this.startScroll = currentScroll;
		this.endScroll = newScrollValue;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	/**
	 * Stop the animation at its current position. This has no effect if the
	 * animation is already finished.
	 */
	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this);
	}

	public void run() {
		if (startTimeMillis == -1) {
			startTimeMillis = System.currentTimeMillis();
		} else {
			// Elapsed time is scaled to 0..1000 and then clamped. For example, 95 ms elapsed gives
			// 1000*95/190 = 500, which is the halfway point.
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTimeMillis)) / ANIMATION_DURATION_MS;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			final int deltaY = Math.round((startScroll - endScroll) * interpolator.getInterpolation(normalizedTime / 1000.0f));
			this.currentScroll = startScroll - deltaY;
            header.setHeaderScroll(currentScroll);
		}
		// Reposting ends once the scroll equals the end value, which happens after the clamped
		// time reaches 1000 and the curve returns 1.
		if (running && endScroll != currentScroll) {
			handler.postDelayed(this, ANIMATION_FPS);
		}
	}
}
