/*
 * Shows web content in a WebView: either a page from the app's bundled asset folder, named by an
 * intent extra, or a default URL from resources. onCreate configures the WebView (JavaScript, DOM
 * storage, database path, zoom, and the download and client handlers) and then picks what to load.
 * onSaveInstanceState stores the WebView state that onCreate restores when no asset page is
 * requested. The lifecycle callbacks forward pause and resume to the WebView and to cookie
 * syncing, whose manager onCreate must create first. The back key walks the WebView history before
 * leaving the screen.
 */
package com.mivorio.dev471849.app429974;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

/** Activity which displays the web view component. **/
public class Website256357 extends SherlockActivity
{
	/** The tag used to log to adb console. **/
    private static final String TAG = "WebView";
    
    /** The theme provider to apply active theme. **/
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	/** The web view component. **/
	WebView webView;
        
    /** Id of the about dialog. **/
    private static final int DIALOG_ABOUT = 0;
    
    /** ActionBar refresh menu item. **/
	private MenuItem refreshMenuItem;
	
	/**
	 * A value of -1 means no theme has been chosen yet; onCreate replaces it with the default
	 * style, and onStart applies it again.
	 */
	int themeId = -1;
	private int initialState = -1;
	
	boolean isLoaded = false;
	/**
	 * When true, onCreateOptionsMenu shows the progress view as soon as the refresh item exists.
	 */
	boolean showRefreshOnCreate = false;
		
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;	
	
    
	/** Default constructor. **/
    public Website256357()
    {
    	super();
    }
    
    /** Checks that a navigation page does not step out of the activity's asset folder. **/
    private static boolean isInsideAssetFolder(String page)
    {
    	// Percent-escapes are decoded first, so "%2E%2E/x" is checked as "../x". The path is split
    	// on either kind of slash, and any trimmed segment equal to ".." rejects the page:
    	// "/a/../b" fails and "/a/b.html" passes.
    	String decoded = Uri.decode(page);
    	for (String segment : decoded.split("[/\\\\]"))
    	{
    		if (segment.trim().equals(".."))
    			return false;
    	}
    	return true;
    }
    
    /** Helper method to invoke WebView class methods using reflection. **/
    private void invokeWebViewMethod(String methodName)
    {
    	if (webView != null)
        {
	    	try
			{
				// Looks up a public no-argument method by name; if the WebView lacks that method
				// or the call fails, nothing happens.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException nsme) {}
			catch (IllegalAccessException iae) {}
			catch (InvocationTargetException ite) {}
        }
    }
    
    /** Shows progress indicator. **/
	protected final void showProgress()
	{
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(R.layout.actionbar_progress);
	}
	
	/** Hides progress indicator. **/
    protected final void hideProgress()
    {
    	if (refreshMenuItem != null)
			refreshMenuItem.setActionView(null);
    }
    
	@Override
	public void onBackPressed()
	{
		ActivityLifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.www_main);
        
        if (themeId == -1)
			themeId = ActionBarHelper.getDefaultStyle(this);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.applyTheme(actionBar, false, themeProvider.getActionBarTheme(this, "classic"));
			ActionBarHelper.applyStyle(this, actionBar, themeId);
		}
    	
    	// Initialize CookieSyncManager
    	CookieSyncManager.createInstance(this);
    	
    	webView = (WebView)findViewById(R.id.www_view);
        
    	webView.setWebChromeClient(new PermissiveChromeClient(this));
    	// Geolocation is turned on only when geolocationEnabled is already true at this point.
    	if (geolocationEnabled)
    	{
    		// Enable geolocation
    		webView.getSettings().setGeolocationEnabled(true);
    	}
    	
    	webView.setWebViewClient(new WebViewClientHandler(this));
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes in the app's own databases directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() +
        		"/databases/");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)	// If API > 7
    	{
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	}
        
        webView.getSettings().setDomStorageEnabled(true);
		
		// zoomEnabled drives all four settings together: zoom controls, zoom support, overview
		// mode and wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
    	
        webView.setDownloadListener(new WebDownloadHandler(this));
        
        String navigationPage = "";
        // The extra names a page path relative to the asset folder.
        Intent intent = getIntent();
        if (intent != null)
			navigationPage = intent.getStringExtra("com.mivorio.dev471849.app429974.NAVIGATION_PAGE");
        
        if ((navigationPage != null) && (!navigationPage.equals("")) && isInsideAssetFolder(navigationPage))
        {
        	String fileLocation = "file:///android_asset/Website256357" + navigationPage;
        	webView.loadUrl(fileLocation);        	
        }
        else
        {
        	// Without an asset page, saved WebView state takes priority over the default URL, so a
        	// recreated activity keeps its page; a requested asset page takes priority over saved
        	// state.
        	if (savedInstanceState != null)
        		webView.restoreState(savedInstanceState);
        	else
        		webView.loadUrl(getString(R.string.default_web_url));        	
        }
		
		ActivityLifecycleHelper.setUpBanner(this, 
				(LinearLayout)findViewById(R.id.banner_container),
				BannerPosition.NONE,
				true);
		
		TrackingHelper.onCreate(this);
    }
    
	
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog retVal;
        
        switch (id)
        {
        case DIALOG_ABOUT:
        	retVal = AboutDialogBuilder.createAboutDialog(this);
            break;
            
        default:
        	retVal = super.onCreateDialog(id);
            break;
        }
        return (retVal);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater;
		
		inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.www_main, menu);
		inflater.inflate(R.menu.default_menu, menu);
		
		refreshMenuItem = menu.findItem(R.id.contact_item_refresh);
		if (showRefreshOnCreate)
			showProgress();
		
		return (super.onCreateOptionsMenu(menu));
	}
    
    @Override
	protected void onDestroy()
	{		
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Back steps through the WebView's history first and leaves the activity only when there
    	// is nothing to go back to.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
    	{
	            webView.goBack();
	            return true;
        }
        return (super.onKeyDown(keyCode, event));
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retVal = true;
		
		switch (item.getItemId())
		{
		case R.id.contact_item_refresh:
			if (webView != null)
            {
				// Reloads the page currently shown.
				webView.reload();
            }
			break;
			
		default:
			if (ActionBarHelper.handleMenuItem(this, item))
			{
				// Do nothing...handled in ActionBarHelper
			}
			else
				retVal = super.onOptionsItemSelected(item);
			break;
		}
		
		return (retVal);
	}
    
    @Override
    protected void onPause()
    {
    	ActivityLifecycleHelper.onPause(this);
    	super.onPause();
    	invokeWebViewMethod("onPause");
    	// getInstance works here because onCreate already called createInstance; onResume starts
    	// the sync again.
    	CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");
    	CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }
    
    @Override
	protected void onSaveInstanceState(Bundle state)
	{
    	super.onSaveInstanceState(state);
    	// Stores the WebView history that onCreate restores when no asset page is requested.
    	webView.saveState(state);
	}
    
    
    @Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		
		ActionBarHelper.updateStyle(this.getSupportActionBar(), themeId);
	}
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	ActivityLifecycleHelper.onStop(this);
    }
}
