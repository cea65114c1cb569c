/*
 * Builds the About dialog. It inflates the about layout under the AboutDialog theme and fills each
 * text view it finds with formatted strings. It hides the upsell, friends and ad-free sections,
 * then wraps the view in an AlertDialog with an OK button. The description text includes the
 * installed version name, read from the package manager.
 */
package com.mivorio.dev471849.app429974;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogBuilder {
	private static final String TAG = "AboutDialogBuilder";

	static AlertDialog createAboutDialog(final Context context) {
		final String aboutTitle = context.getString(R.string.about_title, context.getString(R.string.app_name));

		// Inflation and the dialog builder use this themed wrapper, while strings still come from
		// the plain context.
		final Context wrapper = new ContextThemeWrapper(context, R.style.AboutDialog);

		final View aboutView = View.inflate(wrapper, R.layout.about, null);

		// Each view is looked up and changed only if the layout has it, so a layout without one of
		// these ids just skips that step.
		TextView tv = (TextView) aboutView.findViewById(R.id.aboutDescription);
		if (tv != null) {
			tv.setText(Html.fromHtml(context.getString(R.string.about_content, readVersionName(context))));
		}

		tv = (TextView) aboutView.findViewById(R.id.aboutDeveloper);
		if (tv != null) {
			// Needed so the anchor in the HTML text responds to taps.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setText(Html.fromHtml(context.getString(R.string.about_developer,
					"<b><a href=\"http://developer.example/profiles/sampledev\">sampledev</a></b>")));
			tv.setVisibility(View.VISIBLE);
		}

		tv = (TextView) aboutView.findViewById(R.id.aboutVersion);
		if (tv != null) {
			tv.setText(context.getString(R.string.about_version, "4.4.1/324"));
		}

		tv = (TextView) aboutView.findViewById(R.id.aboutDateYear);
		if (tv != null) {
			tv.setText(context.getString(R.string.about_date, "2015"));
		}

		// One listener instance serves both the upsell click view and the close view.
		final AboutClickListener listener = new AboutClickListener(context);

		// The upsell section is hidden, though its children below are still filled and wired.
		View v = aboutView.findViewById(R.id.aboutUpsellLayout);
		if (v != null) {
			v.setVisibility(View.GONE);
		}

		tv = (TextView) aboutView.findViewById(R.id.aboutUpsellMivorio);
		if (tv != null) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setText(Html.fromHtml(context.getString(R.string.about_upsell_mivorio,
					"<b><a href=\"http://developer.example/profiles/sampledev\">Mivorio</a></b>")));
		}

		v = aboutView.findViewById(R.id.aboutUpsellClick);
		if (v != null) {
			v.setOnClickListener(listener);
		}

		v = aboutView.findViewById(R.id.aboutUpsellClose);
		if (v != null) {
			v.setOnClickListener(listener);
		}

		tv = (TextView) aboutView.findViewById(R.id.aboutMarketFriends);
		if (tv != null) {
			tv.setVisibility(View.GONE);
		}

		AdCounters.isEnabled();
		v = aboutView.findViewById(R.id.aboutAdFreeD430);
		if (v != null) {
			v.setVisibility(View.GONE);
		}

		// A null listener on the OK button means a tap simply dismisses the dialog.
		return ((new AlertDialog.Builder(wrapper))
				.setTitle(aboutTitle).setView(aboutView).setPositiveButton(android.R.string.ok, null)
				.setIcon(R.drawable.ic_launcher).create());
	}

	private static String readVersionName(final Context context) {
		String ret = "";
		try {
			// If the package lookup throws NameNotFoundException, the description gets an empty
			// version string.
			final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			ret = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Do nothing
		}
		return ret;
	}

}
