/*
 * A FrameLayout that hides itself by sliding down its own height and keeps its shown or hidden
 * state across a saved instance state. hide only starts the animation; SlidingPanelHideListener
 * gets the panel and finishes the hide when the animation ends.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides out of view when hidden. Whether it is shown survives a saved instance
 * state.
 */
public class SlidingPanel extends FrameLayout {
	/**
	 * Length of the hide slide in milliseconds.
	 */
	private static final long SLIDE_DURATION_MS = 300L;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Slides the panel down out of view; SlidingPanelHideListener makes it GONE at the end.
	 */
	public void hide() {
		// The X offsets stay 0 and Y goes from 0 to 1.0 of the panel's own height, so a 200 px
		// panel moves 200 px straight down.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(SLIDE_DURATION_MS);
		animation.setAnimationListener(new SlidingPanelHideListener(this));
		startAnimation(animation);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Only VISIBLE counts as shown, so INVISIBLE and GONE both come back as GONE after a
		// restore.
		state.shown = (getVisibility() == View.VISIBLE);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from onSaveInstanceState above; any other Parcelable
		// throws ClassCastException.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setVisibility(saved.shown ? View.VISIBLE : View.GONE);
	}

	static class SavedState extends BaseSavedState {
		/**
		 * The framework finds this field by name to rebuild a SavedState from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Reads the flag after the superclass fields, in the same order that writeToParcel
			// writes them; changing one order without the other misreads the Parcel.
			shown = (in.readInt() != 0);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(shown ? 1 : 0);
		}
	}
}
