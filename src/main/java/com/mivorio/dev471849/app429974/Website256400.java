/*
 * Runs one WebView screen. onCreate sets up the action bar, cookie syncing, the WebView's clients
 * and settings, then loads the first page. That page comes from an intent extra, else saved state,
 * else a string resource. Lifecycle callbacks forward to ActivityLifecycleHelper and pause or
 * resume the WebView and cookie syncing together. The back key steps through WebView history
 * before leaving, and the reload menu item doubles as a progress indicator.
 */
package com.mivorio.dev471849.app429974;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website256400 extends SherlockActivity {

	private static final String TAG = "WebView";

	/**
	 * Static, so one ThemeProvider serves every instance of this activity.
	 */
	private static ThemeProvider themeHelper = new ThemeProvider();

	private static final int DIALOG_ABOUT = 0;

	WebView webView;

	/**
	 * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it
	 * first.
	 */
	private MenuItem reloadItem;

	/**
	 * -1 means no style chosen yet; onCreate replaces it with the helper's default, and onStart
	 * applies it again each time the activity starts.
	 */
	int actionBarStyle = -1;

	boolean keepFirstPage = false;
	
	/**
	 * When true, onCreateOptionsMenu shows the progress view as soon as the reload item is found.
	 */
	boolean showProgressOnCreate = false;
	
	/**
	 * Read only once in onCreate, so it must be set before that to take effect.
	 */
	boolean geolocationEnabled = false;
	
	private boolean zoomEnabled = true;
	
	private int webViewInstanceNo = -1;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.website256400);

		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getDefaultStyle(this);
		}

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {

			// Set the theme first
			ActionBarHelper.applyTheme(ab, false, themeHelper.getActionBarTheme(this, "classic"));

			// Set the style
			ActionBarHelper.applyStyle(this, ab, actionBarStyle);
		}

		// NOTE: If this isn't called, then the cookies may not work!
		CookieSyncManager.createInstance(this);

		// The layout must provide this view: onKeyDown and onSaveInstanceState use webView without
		// checking for null.
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebChromeClient(new Website256400ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Website256400WebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, so a package "a.b" gives
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Website256400DownloadListener(this));

		String startPage = "";
		final Intent intent = getIntent();
		if (intent != null) {
			startPage = intent.getStringExtra("com.mivorio.dev471849.app429974.NAVIGATION_PAGE");

		}
		// getStringExtra gives null when the extra is absent, so both null and empty fall through.
		// The launching intent keeps its extra when the activity is recreated, so a page passed
		// this way is loaded again instead of restoring saved history.
		if ((startPage != null) && (!startPage.equals(""))) {
			final String pageUrl = "file:///android_asset/Website256400" + startPage;
			webView.loadUrl(pageUrl);

		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.website256400_url));
		}

		ActivityLifecycleHelper.setUpBanner(this, (LinearLayout) findViewById(R.id.topBannerLayout), BannerPosition.NONE, true);

		TrackingHelper.onCreate(this);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch (id) {
			case DIALOG_ABOUT:
				dialog = AboutDialogBuilder.createAboutDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.base, menu);
		inflater.inflate(R.menu.main, menu);

		// Looked up after both inflations, so the reload item may come from either menu resource.
		reloadItem = menu.findItem(R.id.menu_reload);
		if (showProgressOnCreate) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// The helper runs before super in onDestroy and onPause, but after super in onStart,
		// onResume and onStop.
		ActivityLifecycleHelper.onDestroy(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean ret;
		// Back is consumed while the WebView has history; at its first page the key goes to the
		// superclass, which can finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.menu_reload:
				if (webView != null) {
					webView.reload();
				}
				break;

			default:
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
					ret = false;
				}
				break;
		}
		return ret;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);

		super.onPause();
		// If WebView has no public no-argument onPause, getMethod throws and this step is skipped.
		invokeWebViewMethod("onPause");
		// Stops the cookie syncing that onResume starts, so syncing runs only while the activity
		// is resumed.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView state goes into the bundle too. onCreate restores it when no start page is
		// passed.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

	protected final void showProgress() {
		if (reloadItem != null) {
			// Swaps the reload icon for the progress layout; hideProgress passes null to bring
			// back the plain item.
			reloadItem.setActionView(R.layout.progress_menu_item);
		}
	}

	protected final void hideProgress() {
		if (reloadItem != null) {
			reloadItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/*
	 * Calls a no-argument WebView method by name via reflection; failures are ignored.
	 */
	private void invokeWebViewMethod(final String method) {
		if (webView != null) {
			try {
				// getMethod finds only public methods, and with no parameter types only the
				// no-argument overload.
				final Method m = WebView.class.getMethod(method);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Ignored
			} catch (IllegalAccessException e) {
				// Ignored
			} catch (InvocationTargetException e) {
				// Ignored
			}
		}
	}

}
