/*
 * Builds the contact screen from layout and string resources: each entry gets a listener bound to
 * its value, the two HTML entries are rendered with Html.fromHtml, and a top banner is set up. The
 * action bar is themed in onCreate, and its colour is applied again on every onStart. Lifecycle
 * callbacks forward to ActivityLifecycleHelper so banners pause, resume and are destroyed along
 * with the screen. The About menu item goes through ActionBarHelper, which calls showDialog(0),
 * and onCreateDialog answers that call here.
 */
package com.mivorio.dev471849.app429974;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Contact screen: each entry opens its value in another app when tapped.
 */
public class Contact19715 extends SherlockActivity {

	private static final String TAG = "Contact";

	private static ThemeProvider themeHelper = new ThemeProvider();

	/**
	 * Must equal the About id in ActionBarHelper, because handleMenuItem calls showDialog with its
	 * own constant and this activity answers it.
	 */
	private static final int DIALOG_ABOUT = 0;

	/**
	 * -1 means no colour has been chosen yet; onCreate replaces it with the default action-bar
	 * colour from resources.
	 */
	int actionBarStyle = -1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact19715);

		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getDefaultStyle(this);
		}

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// homeAsUp is false, so no up arrow appears; when no theme is set, classic is used,
			// which also shows the home icon.
			ActionBarHelper.applyTheme(ab, false, themeHelper.getActionBarTheme(this, "classic"));
			ActionBarHelper.applyStyle(this, ab, actionBarStyle);
		}

		findViewById(R.id.contactPhone).setOnClickListener(new ContactDialListener(this, getString(R.string.contact_phone_value)));
		findViewById(R.id.contactSms).setOnClickListener(new ContactEditListener(this, getString(R.string.contact_sms_value)));
		findViewById(R.id.contactEmail).setOnClickListener(new ContactOpenListener(this, getString(R.string.contact_email_value)));
		findViewById(R.id.contactWeb).setOnClickListener(new ContactViewListener(this, getString(R.string.contact_web_value)));
		findViewById(R.id.contactLink).setOnClickListener(new ContactPickListener(this, getString(R.string.contact_link_value)));
		findViewById(R.id.contactAddress).setOnClickListener(new ContactMapListener(this, getString(R.string.contact_address)));
		htmlEntry(R.id.contactHtmlLink, R.string.contact_html_link_label, R.string.contact_html_link, getString(R.string.contact_html_link_value));
		// An empty action makes a tap share the text through a chooser instead of opening a link.
		htmlEntry(R.id.contactHtmlText, R.string.contact_html_text_label, R.string.contact_html_text, "");

		// NONE keeps the banner in place; when BannerChooser picks no network, the container stays
		// empty.
		ActivityLifecycleHelper.setUpBanner(this, (LinearLayout) findViewById(R.id.topBannerLayout), BannerPosition.NONE, true);

		TrackingHelper.onCreate(this);
	}

	/**
	 * Shows the HTML text; a tap opens action, or shares the text when action is empty.
	 */
	private void htmlEntry(final int id, final int labelId, final int htmlId, final String action) {
		final TextView view = (TextView) findViewById(id);
		final String html = getString(htmlId);
		view.setText(Html.fromHtml(html));
		view.setOnClickListener(new HtmlLinkClickListener(this, getString(labelId), html, action));
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch (id) {
			case DIALOG_ABOUT:
				dialog = AboutDialogBuilder.createAboutDialog(this);
				break;

			default:
				// Ids other than About are passed on to the framework default.
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getSupportMenuInflater().inflate(R.menu.base, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Short-circuits: the superclass sees the item only when it is not the About item.
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// Applied again on each start, so the colour is restored when the screen comes back to the
		// foreground.
		ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		// Banners are paused before the superclass pause and destroyed before the superclass
		// destroy, while the activity is still fully alive.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
}
