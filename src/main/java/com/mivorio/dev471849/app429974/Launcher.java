package com.mivorio.dev471849.app429974;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Start screen: lists the sections by title and opens the tapped one. On first launch it asks for
 * the EULA before anything else, then shows the EU notice where it applies.
 */
public class Launcher extends SherlockListActivity {

	private static final String TAG = "Launcher";

	private String[] classNames;

	private String[] titles;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titles = getResources().getStringArray(R.array.section_titles);
		classNames = getResources().getStringArray(R.array.section_classes);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));

		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("accepted_eula", false)) {
			EulaHelper.showNoticeIfNeeded(this);
		} else {
			new AlertDialog.Builder(this).setTitle(R.string.eula_title).setMessage(R.string.eula_text)
					.setCancelable(false)
					.setPositiveButton(R.string.eula_accept, new AcceptEulaClickListener(this))
					.setNegativeButton(R.string.eula_decline, new ExitOnClickListener(this)).show();
		}
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		MivorioUtils.launchActivityByName(this, classNames[position], titles[position]);
	}
}
