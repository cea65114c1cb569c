package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view. Pulling it down at its top, or up at its bottom, moves the whole
 * layout with the finger (the header scroll); releasing past the threshold refreshes, otherwise
 * the layout slides back.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;

    private final View refreshableView;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private final int threshold;
    private ActionCallback onRefreshListener;
    private HeaderScrollAnimator scrollAnimator;
    private float initialMotionY;
    private boolean beingDragged = false;
    private boolean pullingDown = false;
    private boolean refreshing = false;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(THRESHOLD_DP * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /**
     * Shows the refresh state text (pull, release, loading).
     */
    protected abstract void showState(int textId);

    public final View getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(ActionCallback listener) {
        onRefreshListener = listener;
    }

    /**
     * True when the last pull went down from the top, false when it went up from the bottom.
     */
    public final boolean isPullingDown() {
        return pullingDown;
    }

    /**
     * Shows the refreshing state.
     */
    public final void setRefreshing() {
        refreshing = true;
        showState(R.string.refreshing);
        smoothScrollTo(0);
    }

    /**
     * Ends the refreshing state.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        showState(R.string.pull_to_refresh);
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.stop();
        }
        if (getScrollY() != y) {
            scrollAnimator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
            handler.post(scrollAnimator);
        }
    }

    /**
     * Rows belong to the refreshable view, so it takes the context menu registration and gives
     * each long-pressed row its menu info.
     */
    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener listener) {
        refreshableView.setOnCreateContextMenuListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialMotionY = event.getY();
            beingDragged = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            startPull(event);
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startPull(event);
                if (beingDragged) {
                    float pulled = initialMotionY - event.getY();
                    pulled = pullingDown ? Math.min(pulled, 0) : Math.max(pulled, 0);
                    setHeaderScroll(Math.round(pulled / FRICTION));
                    showState(Math.abs(getScrollY()) >= threshold ? R.string.release_to_refresh : R.string.pull_to_refresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if ((Math.abs(getScrollY()) >= threshold) && (onRefreshListener != null)) {
                        setRefreshing();
                        onRefreshListener.execute();
                    } else {
                        smoothScrollTo(0);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an edge that is ready.
     */
    private void startPull(MotionEvent event) {
        float moved = event.getY() - initialMotionY;
        if (!beingDragged && !refreshing && (Math.abs(moved) > touchSlop)) {
            if ((moved > 0) && isReadyForPullDown()) {
                pullingDown = true;
                beingDragged = true;
            } else if ((moved < 0) && isReadyForPullUp()) {
                pullingDown = false;
                beingDragged = true;
            }
        }
    }
}
