/*
 * A refresh callback. While the pull-to-refresh list is pulling down it loads newer tweets; in any
 * other state it loads older ones.
 */
package com.mivorio.dev471849.app429974;

final class TwitterRefreshAction implements ActionCallback {
    final Twitter18911 twitter;

	TwitterRefreshAction(Twitter18911 twitter) {
        this.twitter = twitter;
    }

	public void execute() {
        if (this.twitter.pullToRefreshListView.isPullingDown()) {
            this.twitter.loadNewerTweets();
        } else {
            this.twitter.loadOlderTweets();
        }
	}
}
