/*
 * Supplies PullToRefreshBase with a ListView whose first row is a TextView header that shows the
 * refresh state text. Readiness is judged from row geometry: a pull down needs the first row flush
 * with the top padding, and a pull up needs the last row flush with the bottom padding. An empty
 * list is ready for both directions.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView with id android.R.id.list, so a ListActivity finds it. The
 * list's first row is a header showing the refresh state; adapter positions come one after it.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    private TextView headerView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // These are raw pixels, not density-scaled units.
        headerView.setPadding(0, 16, 0, 16);
        headerView.setText(R.string.pull_to_refresh);
        // Null data and false selectable make the header unclickable; it takes list position 0.
        listView.addHeaderView(headerView, null, false);
        return listView;
    }

    private ListView listView() {
        return (ListView) getRefreshableView();
    }

    /**
     * Forwards to the inner list, which is the view that actually scrolls.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView().setOnScrollListener(listener);
    }

    @Override
    protected void showState(int textId) {
        // headerView already exists here, because the super constructor calls
        // createRefreshableView before any state can be shown.
        headerView.setText(textId);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = listView();
        // Position 0 is the header, so the list is at its top when the header is the first visible
        // row and its top is not above the padding.
        return (list.getChildCount() == 0)
                || ((list.getFirstVisiblePosition() == 0) && (list.getChildAt(0).getTop() >= list.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = listView();
        // getCount includes the header; last is -1 when no rows are laid out, and that case counts
        // as ready.
        int last = list.getChildCount() - 1;
        return (last < 0)
                || ((list.getLastVisiblePosition() == list.getCount() - 1)
                        && (list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom()));
    }
}
