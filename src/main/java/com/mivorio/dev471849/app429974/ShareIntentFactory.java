package com.mivorio.dev471849.app429974;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The apps that can take a share intent, one factory per history file name. createIntent gives the
 * intent aimed at one of them.
 */
final class ShareIntentFactory {
	private static final HashMap instances = new HashMap();

	private final Context context;
	private Intent intent;
	private List activities = new ArrayList();

	private ShareIntentFactory(Context context) {
		this.context = context;
	}

	static ShareIntentFactory getInstance(Context context, String historyFileName) {
		synchronized (instances) {
			ShareIntentFactory factory = (ShareIntentFactory) instances.get(historyFileName);
			if (factory == null) {
				factory = new ShareIntentFactory(context.getApplicationContext());
				instances.put(historyFileName, factory);
			}
			return factory;
		}
	}

	/**
	 * Sets the share intent and looks up the apps that take it.
	 */
	void setIntent(Intent intent) {
		this.intent = intent;
		activities = context.getPackageManager().queryIntentActivities(intent, 0);
	}

	int getActivityCount() {
		return activities.size();
	}

	ResolveInfo getActivity(int index) {
		return (ResolveInfo) activities.get(index);
	}

	/**
	 * The share intent aimed at the app at index, or null when there is none.
	 */
	Intent createIntent(int index) {
		Intent result = null;
		if ((intent != null) && (index >= 0) && (index < activities.size())) {
			ActivityInfo info = getActivity(index).activityInfo;
			result = new Intent(intent);
			result.setComponent(new ComponentName(info.packageName, info.name));
		}
		return result;
	}
}
