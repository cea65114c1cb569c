/*
 * Rebuilds the share sub menu each time it opens: old items are cleared, then one item is added
 * for each activity that the ShareIntentFactory for this history file resolves, with the label and
 * icon supplied by the package manager. Visibility is delegated to a ShareProviderVisibility built
 * around this provider.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share item whose sub menu lists the apps that take the share intent; picking one starts the
 * intent in it. Visible only while its visibility condition holds.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	final String historyFileName;
	VisibilityCondition visibilityCondition;
	private final ShareVisibilityHolder visibility = new ShareProviderVisibility(this);

	public ShareActionProvider(Context context, String historyFileName) {
		super(context);
		this.context = context;
		this.historyFileName = historyFileName;
	}

	public void setShareIntent(Intent intent) {
		// The factory is looked up by context and history file name, so the intent set here feeds
		// the list that onPrepareSubMenu reads.
		ShareIntentFactory.getInstance(context, historyFileName).setIntent(intent);
	}

	public boolean isVisible() {
		return visibility.isVisible();
	}

	@Override
	public View onCreateActionView() {
		// No action view; because hasSubMenu returns true, the menu opens the sub menu instead.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Clearing first keeps items from piling up when the sub menu is prepared again.
		subMenu.clear();
		ShareIntentFactory factory = ShareIntentFactory.getInstance(context, historyFileName);
		PackageManager packageManager = context.getPackageManager();
		ShareItemClickListener listener = new ShareItemClickListener(this);
		for (int i = 0; i < factory.getActivityCount(); i++) {
			ResolveInfo info = factory.getActivity(i);
			// The id and order both equal i, so the items keep the factory's order and the shared
			// listener can map a picked item back to its activity index.
			subMenu.add(0, i, i, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(listener);
		}
	}
}
