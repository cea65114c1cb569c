/*
 * Turns a share menu click into an intent from ShareIntentFactory, keyed by the item id, and
 * starts it if the intent is non-null. It returns true so the click counts as handled either way.
 */
package com.mivorio.dev471849.app429974;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	ShareItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = ShareIntentFactory.getInstance(provider.context, provider.historyFileName).createIntent(item.getItemId());
		if (intent != null) {
			provider.context.startActivity(intent);
		}
		return true;
	}
}
