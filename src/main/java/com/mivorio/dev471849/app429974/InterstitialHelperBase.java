package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.Context;

/**
 * Base for interstitial networks. A launch hands over the action to run (opening the next screen)
 * and the network's getCloseBehavior decides when it runs: before or after the ad shows, or when
 * the ad closes (or fails). An ad that is not ready never holds the action back.
 */
public abstract class InterstitialHelperBase {
    private static final String TAG = "InterstitialHelperBase";

    boolean chosen = false;
    Context currentContext;
    private ActionCallback pendingAction;

    protected abstract boolean showInterstitial();

    protected abstract boolean loadInterstitial(Activity activity);

    protected abstract boolean isReady();

    protected abstract InterstitialCloseBehavior getCloseBehavior();

    protected void dismissInterstitial(Activity activity) {
        currentContext = null;
    }

    /**
     * Loads an ad when none is ready, then runs action at the moment getCloseBehavior names. When
     * no ad is ready, or showing fails, action runs at once.
     */
    final void launch(Activity activity, ActionCallback action) {
        currentContext = activity;
        if (!isReady()) {
            loadInterstitial(activity);
        }
        if (!isReady()) {
            action.execute();
            return;
        }
        switch (getCloseBehavior()) {
            case RUN_BEFORE_SHOWING:
                action.execute();
                showInterstitial();
                break;
            case RUN_AFTER_SHOWING:
                showInterstitial();
                action.execute();
                break;
            default:
                pendingAction = action;
                if (!showInterstitial()) {
                    runPendingAction();
                }
                break;
        }
    }

    private void runPendingAction() {
        ActionCallback action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.execute();
        }
    }

    protected void onInterstitialClosed() {
        runPendingAction();
    }

    /**
     * Only RUN_ON_CLOSED_OR_FAILED runs the pending action when the ad fails after showing.
     */
    protected void onInterstitialFailed() {
        if (getCloseBehavior() == InterstitialCloseBehavior.RUN_ON_CLOSED_OR_FAILED) {
            runPendingAction();
        }
    }
}
