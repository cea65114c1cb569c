/*
 * Runnable that starts a stored animation on a weakly held view, so a pending post does not keep
 * the view reachable; it does nothing if the view was collected or is GONE, or the animation is
 * null.
 */
package com.mivorio.dev471849.app429974;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;
    public AnimationStarter(View bannerView, Animation anim) {
        viewRef = new WeakReference<View>(bannerView);
        this.animation = anim;
    }
    @Override
    public final void run() {
        View ref = (View)viewRef.get();
        if ((null != ref) && (null != animation)) {
            if (ref.getVisibility() != View.GONE) {
                ref.startAnimation(animation);
            }
        }
    }
} // AnimationStarter
