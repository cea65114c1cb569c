/*
 * Shows Twitter search results in a pull-to-refresh list, and opens or shares the tweet the user
 * picks. onCreate fills the adapter-backed list through loadOlderTweets. loadOlderTweets and
 * loadNewerTweets each build a Paging from the oldest or newest item already listed and start a
 * TweetFetchTask. That task reports back through the TweetLoadListener callbacks onTweetsLoaded,
 * showRateLimitWait and showMessage. The isLoading flag lets only one fetch start at a time, and
 * it is cleared when tweets arrive or a rate limit is reported. The scroll position is saved to
 * the activity preferences in onPause and re-applied after the first load, while the list's own
 * state parcel travels through the instance-state bundle to onResume.
 */
package com.mivorio.dev471849.app429974;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * A list click and the long-press menu both map a list-view position to an adapter item through
 * previousPosition before reading a TwitterStatusHolder.
 */
public class Twitter18911 extends SherlockListActivity implements View.OnClickListener,
                                                            AbsListView.OnScrollListener,
                                                            TweetLoadListener
{
	/**
	 * Bundle key under which onSaveInstanceState stores the list view's state parcel.
	 */
	private static final String LIST_STATE = "listState";
	/**
	 * Holds the list state read in onRestoreInstanceState until onResume applies it; onResume then
	 * sets it back to null, so the state is applied only once.
	 */
	private Parcelable listState;
	
	/** The tag used to log to adb console. **/
    private static final String TAG = "TwitterActivity";
    
    /**
     * Mode values passed to buildTwitterUrl: MODE_TWEET links to a single status, and
     * MODE_FOLLOW_USER links to the author's profile.
     */
    private static final int MODE_TWEET = 0;
    
    private static final int MODE_FOLLOW_USER = 1;
    
    /* The search term to use when fetching tweets. */
    private static String searchTerm = "";
    
    /**
     * Filled from string resources in onCreate, as searchTerm is; because these fields are static,
     * their values outlive the activity instance.
     */
    static String errorMessage = "";
    
    static String noResultsMessage = "";
    
    /** The theme provider to apply active theme. **/
	private static ThemeProvider themeProvider = new ThemeProvider();
	
	/**
	 * Wraps the ListView; its getRefreshableView returns the list whose selection and state are
	 * saved and restored.
	 */
	PullToRefreshListView pullToRefreshListView;
    
    /** Id of the about dialog. **/
    private static final int DIALOG_ABOUT = 0;
    
    /** ActionBar refresh menu item. **/
	private MenuItem refreshMenuItem;
	
	/**
	 * A value of -1 means no theme has been chosen yet; onCreate replaces it with
	 * ActionBarHelper's default style, and onStart applies it again.
	 */
	int themeId = -1;
	
	private int pageCount = 0;
	
	/**
	 * Cache of response entries, shared with the fetch task.
	 */
	private final ConcurrentHashMap responseCache;
	
	private final int defaultMode = MODE_TWEET;
    
    // Twitter API keys
    private String consumerKey = "YOUR_TWITTER_CONSUMER_KEY";
    private String consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";
    private String accessToken = "";
    private String accessTokenSecret = "";
    
    /**
     * When this is set, resetLoadingState removes the footer from the list and clears this field.
     */
    private View footerView = null;
    
    /** A toast instance to display messages. **/
    private Toast toast = null;
    
    private boolean isScrolling = false;
    
    /**
     * Set in onCreate just before the first fetch, so that onTweetsLoaded restores the saved
     * scroll position once and then clears the flag.
     */
    private boolean isFirstLoad = false;
    /**
     * Keeps loadNewerTweets and loadOlderTweets from starting a second fetch; onTweetsLoaded and
     * showRateLimitWait clear it.
     */
    private boolean isLoading = false;
    /**
     * resetLoadingState cancels any task held here.
     */
    private TweetFetchTask currentTask = null;
    
    /**
     * Default constructor.
     */
	public Twitter18911()
	{
		super();
		// The map starts with a capacity of 20; it is handed to each TweetFetchTask, and
		// onTweetsLoaded merges new entries into it.
		responseCache = new ConcurrentHashMap(20);
	}
	
	@Override
	public void onBackPressed()
	{
		ActivityLifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
	}
	
	@Override
    public void onClick(View view)
    {
    }
	
	/**
	 * Shifts a list-view position down by one and clamps it at zero. For example, 3 becomes 2,
	 * while both 1 and 0 become 0, so the result is never negative.
	 */
	private static int previousPosition(int p)
    {
    	int previous = p - 1;
    	if (previous < 0)
    		previous = 0;
    	
    	return (previous);
    }

    
    private static String buildTwitterUrl(TwitterStatusHolder status, int mode, boolean forApp)
    {
    	String retVal = null;
    	if (status != null)
    	{
    		long id;
    		String screenName;
    		                        		
    		switch (mode)
    		{
    		case MODE_TWEET:
    			retVal = "";
    			if (status.isValid())
    			{
    				screenName = status.getScreenName(); 
    				id = status.getId();
    				if (forApp)
    					retVal = "twitter://tweet?status_id=" + id;
    				else
    					retVal = "https://mobile.twitter.com/" + screenName + "/status/" + id;
    			}
    			break;
    			
    		case MODE_FOLLOW_USER:
    			retVal = "";
    			if (status.isValid())
    			{
    				screenName = status.getScreenName();
    				if (forApp)
    					retVal = "twitter://user?screen_name=" + screenName;
    				else
    					retVal = "https://mobile.twitter.com/" + screenName;
    			}
    			break;
    			
    		default:
    			retVal = "";
    			if (status.isValid())
    			{
    				screenName = status.getScreenName();
    				id = status.getId();
    				if (forApp)
    					retVal = "twitter://tweet?status_id=" + id;
    				else
    					retVal = "https://mobile.twitter.com/" + screenName + "/status/" + id;
    			}
    			break;
    		}    		    		
    	}
    	
    	return (retVal);
    }
       
    private void openInTwitterApp(int position, int mode)
    {
    	if (position >= 0)
    	{
	    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
		    if ((listAdapter.getCount() != 0) && (listAdapter != null))
		    {
		    	Intent intent;
		    	String url;
		    	TwitterStatusHolder status = null;
		    	Uri uri;        	
		    	
		        try
		        {
		        	// An out-of-range index is swallowed here, which leaves status null, so the
		        	// method ends quietly.
		        	status = (TwitterStatusHolder)listAdapter.getItem(position);
		        }
		        catch (IndexOutOfBoundsException iobe) {}
		        
		        if (status != null)
		        {
		        	url = buildTwitterUrl(status, mode, true);
		        	
		        	// An invalid status yields an empty link, and then nothing is opened.
		        	if ((url != null) && (!url.equals("")))
		        	{
			        	try
			            {
			        		intent = new Intent(Intent.ACTION_VIEW);
			        		uri = Uri.parse(url);
							intent.setData(uri);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							// Limiting the intent to this package makes startActivity throw
							// ActivityNotFoundException when the app is absent, and that exception
							// drives the web fallback.
							intent.setPackage("com.twitter.android");
							startActivity(intent);
			            }
			        	catch (ActivityNotFoundException anfe)
			            {
			        		url = buildTwitterUrl(status, mode, false);
			        		
			        		try
			        		{
			        			ContactActions.openUrl(this, url);
			        		}
			        		catch (ActivityNotFoundException anfe2)
			        		{
			        			try
			        			{
			        				ContactActions.openUrlAlternative(this, url);
			        			}
			        			catch (ActivityNotFoundException anfe3)
			        			{
			        				Toast.makeText(this, R.string.link_cannot_open, Toast.LENGTH_SHORT).show();    		            				
			        			}
			        		}
			            }
		        	}
		        }
		    }        
    	}
    }
    
    private void loadTweets(Paging paging, boolean insertOnTop)
    {
        // Each call creates a fresh task and passes it the shared response cache and this activity
        // as the listener; the search term set in onCreate is the task's argument.
        new TweetFetchTask(responseCache, this, consumerKey, consumerSecret, accessToken, accessTokenSecret, paging, insertOnTop).execute(searchTerm);
    }
    
    private Intent createShareIntent(int position)
    {
    	Intent retVal = null;
    	if (position >= 0)
    	{
	    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
		    if ((listAdapter.getCount() != 0) && (listAdapter != null))
		    {
		    	Intent intent;
		    	String url;
		    	TwitterStatusHolder status = null;	    	        	
		    	
		        try
		        {
		        	status = (TwitterStatusHolder)listAdapter.getItem(position);
		        }
		        catch (IndexOutOfBoundsException iobe) {}
		        
		        if (status != null)
		        {
		        	url = "";
		        	if (status.isValid())
		        	{
		        		url = status.getText() + " -- " + status.getName() + " (@" + status.getScreenName() + ")";
		        	}
		        	
		        	if ((url != null) && (!url.equals("")))
		        	{
		        		intent = new Intent(Intent.ACTION_SEND);	        		
		        		intent.setType("text/plain");
		    			intent.putExtra(Intent.EXTRA_TEXT, url);
		    					
		    			retVal = Intent.createChooser(intent, getString(R.string.share_chooser_title));	        		
		        	}
		        }
		    }        
    	}
    	
    	return (retVal);
    }
    
    @Override
	public boolean onContextItemSelected(android.view.MenuItem item)
    {
        boolean retVal;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        // The menu info holds a list-view position; it is mapped to an adapter index the same way
        // onCreateContextMenu mapped it.
        int position = previousPosition(info.position);
        
        switch (item.getItemId())
        {
        case R.id.twitter_context_follow:
        	// Opens the author's profile rather than the tweet itself.
        	openInTwitterApp(position, MODE_FOLLOW_USER);
        	retVal = true;
        	break;
        	
        case R.id.contact_item_share:
        	if (position < 0)
        	{
        		retVal = super.onContextItemSelected(item);
        	}
        	else
        	{
        		Intent intent = createShareIntent(position);
                
                if (intent != null)
                {
                	try
                	{
                		startActivity(intent);
                	}
                	catch (ActivityNotFoundException anfe) {}
                }
        		retVal = true;
        	}        	
        	break;
        	
        default:
        	retVal = super.onContextItemSelected(item);
        	break;
        }
        return (retVal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.twitter_main);
        
        pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        if (pullToRefreshListView != null)
        {
	        // The divider is set on the inner ListView: a 2-pixel line in the light-gray colour.
	        ListView listView = (ListView)pullToRefreshListView.getRefreshableView();
	        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.fb_light_gray_1)));
	        listView.setDividerHeight(2);
        }
        
        if (themeId == -1)
			themeId = ActionBarHelper.getDefaultStyle(this);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// Applies the classic action-bar theme first, then the style chosen by themeId.
			ActionBarHelper.applyTheme(actionBar, false, themeProvider.getActionBarTheme(this, "classic"));
			ActionBarHelper.applyStyle(this, actionBar, themeId);
		}
        
        Resources resources = getApplicationContext().getResources();
        if (resources != null)
        {
        	// Read through the application context into static fields; searchTerm becomes the
        	// query of every fetch.
        	searchTerm = resources.getString(R.string.twitter_search);
        	errorMessage = resources.getString(R.string.twitter_load_error);
        	noResultsMessage = resources.getString(R.string.twitter_no_results);
        }
        
        // The adapter starts empty, so buildOlderPaging returns null for the first fetch.
        setListAdapter(new TwitterStatusAdapter(this, new ArrayList(), getListView()));
        
        pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        if (pullToRefreshListView != null)
        {
	        pullToRefreshListView.setOnScrollListener(this);
	        // A long press on the list opens the menu built in onCreateContextMenu, and pulling
	        // the list down runs TwitterRefreshAction.
	        registerForContextMenu(pullToRefreshListView);
	        pullToRefreshListView.setOnRefreshListener(new TwitterRefreshAction(this));
        }
        
        if (pullToRefreshListView != null)
        	pullToRefreshListView.setRefreshing();
        
        // Set before the fetch so that the first onTweetsLoaded call re-applies the saved
        // position.
        isFirstLoad = true;
        loadOlderTweets();
        
        // The list is still empty here; onTweetsLoaded applies the scroll offset that onPause saved
        // (the first visible index and its top pixel offset) again once the first tweets are in.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        if (settings != null)
        {
	        int index = settings.getInt("listIndex", 0);
	        int top = settings.getInt("listTop", 0);
	        ListView listView = (ListView)pullToRefreshListView.getRefreshableView();
	        listView.setSelectionFromTop(index, top);
        }
        
        ActivityLifecycleHelper.setUpBanner(this, 
				(LinearLayout)findViewById(R.id.banner_container),
				BannerPosition.NONE,
				false);
		
		TrackingHelper.onCreate(this);
    }
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		if (menu != null)
		{
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
			int position = previousPosition(info.position);
	    	
	    	if (position >= 0)
	    	{
				TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
		    	String screenName, name;				
				TwitterStatusHolder tsh = null;
				if (listAdapter != null)
				{
					tsh = (TwitterStatusHolder)listAdapter.getItem(position);
					if (tsh != null)
					{
						name = tsh.getName();
						screenName = tsh.getScreenName();
						
						if ((name == null) || (name.equals("")))
							name = screenName;
						if ((name == null) || (name.equals("")))
							name = "Twitter";
						
						if ((screenName != null) && (!screenName.equals("")))
						{
							menu.setHeaderTitle(name);
				        	
							// Share
				        	menu.add(Menu.NONE, R.id.contact_item_share, 0, R.string.contact_item_share);
				        	
				        	// Follow
							menu.add(Menu.NONE, R.id.twitter_context_follow, 0, getString(R.string.twitter_context_follow, ("@" + screenName)));
						}
						else
						{
							menu.setHeaderTitle(name);
							
							// Share
				        	menu.add(Menu.NONE, R.id.contact_item_share, 0, R.string.contact_item_share);
				        	
				        	// Follow
				        	menu.add(Menu.NONE, R.id.twitter_context_follow, 0, R.string.contact_item_view);
						}						
					}
				}
	    	}			
		}
	}

	@Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog retVal;
        
        switch (id)
        {
        case DIALOG_ABOUT:
        	// Only DIALOG_ABOUT is built here; any other id goes to the superclass.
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
		// Both menu resources are inflated into one menu, with this screen's own items first.
		inflater.inflate(R.menu.twitter_main, menu);
		inflater.inflate(R.menu.default_menu, menu);
		
		refreshMenuItem = menu.findItem(R.id.contact_item_refresh);
		// A fetch may already be running when the menu is created, so the progress view is applied
		// at once.
		if (this.isLoading)
			showActionProgress();
		
		return (super.onCreateOptionsMenu(menu));
	}
	
	@Override
	protected void onDestroy()
	{		
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {            
		// The click position is shifted by previousPosition before the tweet is opened in the app
		// or a browser.
		openInTwitterApp(previousPosition(position), MODE_TWEET);
        
        super.onListItemClick(l, v, position, id);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retVal = true;
		switch (item.getItemId())
		{
		case R.id.contact_item_refresh:
			// The pull-to-refresh spinner is shown here by hand; then only tweets newer than the
			// first listed one are requested.
			if (pullToRefreshListView != null)
	        	pullToRefreshListView.setRefreshing();
			loadNewerTweets();
			break;
			
		default:
			// Items the helper handles return true; all others fall through to the superclass.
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
    	
    	// Saved so the first load after onCreate can reopen the list at the same row and pixel offset.
    	int index = ((ListView)pullToRefreshListView.getRefreshableView()).getFirstVisiblePosition();
    	// The top of the first child in pixels, or 0 when no row is laid out; together with the
    	// index it fixes the exact scroll offset.
    	View v = getListView().getChildAt(0);
    	int top = (v == null) ? 0 : v.getTop();
    	
    	SharedPreferences settings = getPreferences(MODE_PRIVATE);
    	if (settings != null)
    	{
    		SharedPreferences.Editor editor = settings.edit();
    		if (editor != null)
    		{
    			editor.putInt("listIndex", index);
    			editor.putInt("listTop", top);
    			// commit writes synchronously, so both values are stored before this method
    			// returns.
    			editor.commit();
    		}
    	}
    	
    	// Reset Twitter loading state
    	resetLoadingState();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }
    
    @Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return (super.onPrepareOptionsMenu(menu));
	}
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	super.onRestoreInstanceState(savedInstanceState);
    	listState = savedInstanceState.getParcelable(LIST_STATE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        ActivityLifecycleHelper.onResume(this);
        
        if (listState != null)
         {
         	((ListView)pullToRefreshListView.getRefreshableView()).onRestoreInstanceState(listState);
         	listState = null;
         }
    }
    
    
    @Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		// Saves the inner ListView's state under LIST_STATE; onRestoreInstanceState and onResume
		// bring it back.
		listState = ((ListView)pullToRefreshListView.getRefreshableView()).onSaveInstanceState();
		outState.putParcelable(LIST_STATE, listState);
	}

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount)
    {
    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
        if (listAdapter != null)
        {
            int lastVisible = firstVisibleItem + visibleItemCount;

            if ((lastVisible >= totalItemCount) && (totalItemCount > 0))
            {
                listAdapter.isEmpty();
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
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
    
 // ----------- Start TweetLoadListener interface implementation ----------
    
    /**
     * Get the retry time from the application preferences file.
     */
    @Override
    public final String getRetryTime()
    {
        // Returns an empty string when no retry time has been stored.
        String retVal = "";
        
        SharedPreferences preferences;
        
        // Uses the named TWITTER_PREFS file, not the activity preferences that hold the scroll
        // position.
        preferences = this.getSharedPreferences("TWITTER_PREFS", MODE_PRIVATE);
        if (preferences != null)
            retVal = preferences.getString("RETRY_TIME", "");
        
        return (retVal);
    }

    /**
     * Write the retry time to the application preferences file.
     */
    @Override
    public final void setRetryTime(String retryTime)
    {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        
        // A null retry time is ignored and leaves the stored value unchanged.
        if (retryTime != null)
        {
            preferences = this.getSharedPreferences("TWITTER_PREFS", MODE_PRIVATE);
            if (preferences != null)
            {
                editor = preferences.edit();
                if (editor != null)
                {
                    editor.putString("RETRY_TIME", retryTime);
                    editor.commit();
                }
            }
        }
    }
    
    /**
     * Provide the user with feedback on when they can attempt another request.
     */
    @Override
    public final void showRateLimitWait(Date retryTime)
    {        
    	String message;    	
    	long retryMillis;
    	long currentMillis;
    	long diffMillis;
    	long retryMinutes;
    	
    	SimpleDateFormat dateFormat;
    	
    	// Any nonzero gap is shown in whole minutes, rounded down and raised to at least 1. For
    	// example, 150000 ms gives 2, and 30000 ms gives 0, which becomes 1; a retry time already
    	// in the past also gives 1. Only a gap of exactly 0 ms shows the clock time instead.
    	retryMillis = retryTime.getTime();
    	currentMillis = System.currentTimeMillis();
    	diffMillis = retryMillis - currentMillis;
    	
    	if (diffMillis != 0)
    	{
    		retryMinutes = diffMillis / 60000;
	    	if (retryMinutes <= 0)
	    		retryMinutes = 1;
	    	
	    	message = getString(R.string.twitter_rate_limit_minutes, retryMinutes);
    	}
    	else
    	{
    		// Formats a 12-hour clock time with seconds and an AM/PM marker, in the device's
    		// default time zone.
    		dateFormat = new SimpleDateFormat("hh:mm:ss aa");
    		dateFormat.setTimeZone(TimeZone.getDefault());
    		message = getString(R.string.twitter_rate_limit_time, dateFormat.format(retryTime));
    	}
    	
    	Toast t = Toast.makeText(this, message, Toast.LENGTH_LONG);
    	if (t != null)
    		t.show();
    	
    	// Ends the spinner and cancels any tracked task, then clears isLoading so that a later
    	// refresh can start.
    	resetLoadingState();
    	isLoading = false;
    }
    

    /* This should update the list... */
    @Override
    public final void onTweetsLoaded(List tweets, HashMap response, boolean insertOnTop, Paging paging)
    {
    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
    	TwitterStatusHolder status;
    	ListIterator iterator;
    	
        if ((listAdapter != null) && (tweets != null))
        {
        	// Newer tweets are walked from last to first, and each one is inserted at index 0, so
        	// they end up on top in their original order. For example, tweets [A, B] give rows A,
        	// B, followed by the old rows.
        	if (insertOnTop)
        	{
        		iterator = tweets.listIterator(tweets.size());
        		while (iterator.hasPrevious()) 
        		{
        			status = ((TwitterStatusHolder)iterator.previous());
        			
        			if ((status != null) && (status.isValid()))
        			{
        				// Needs a paging, and skips the status whose id equals the paging's
        				// sinceId so the row already at the top is not repeated. With a null
        				// paging nothing is inserted.
        				if ((paging != null) && (status.getId() != paging.getSinceId()))
        					listAdapter.insert(status, 0);
        			}
                }
        	}
        	else
        	{
        		// Older tweets are appended in order, without a validity check.
        		Iterator it = tweets.iterator();
	            while (it.hasNext()) 
	                listAdapter.add((TwitterStatusHolder)it.next());
        	}
        }
        
        // After the first load, reopen the list at the row and pixel offset that onPause saved.
        if (isFirstLoad)
        {
        	SharedPreferences settings = getPreferences(MODE_PRIVATE);
        	((ListView)pullToRefreshListView.getRefreshableView()).setSelectionFromTop(settings.getInt("listIndex", 0), settings.getInt("listTop", 0));
        	isFirstLoad = false;
        }

        // Merges the response map into the shared cache; a key already present keeps its cached
        // value.
        if (response != null)
        {
        	Set set = response.entrySet();
    		Iterator it = set.iterator();
    		Map.Entry mapEntry;
    		String key;
    		
    		while (it.hasNext())
    		{
    			mapEntry = (Map.Entry)it.next();
    			key = (String)responseCache.get(mapEntry.getKey());
    			if (key == null)
    				responseCache.put(mapEntry.getKey(), mapEntry.getValue());
    		}
        }

        // currentTask is cleared before resetLoadingState so the finished task is not cancelled,
        // and isLoading is cleared last so the next fetch can start.
        currentTask = null;
        resetLoadingState();
        isLoading = false;
    }

    /* Provide the user with feedback on when the connection fails. */
    @Override
    public final void showMessage(String message)
    {
    	// Shows the message as a long toast and does nothing else.
    	Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		if (toast != null)
			toast.show();
    }

// ------------ End TweetLoadListener interface implementation ----------
    
    
    // -----------------------------------------------------------------
    // ------------------------ HELPER ROUTINES ------------------------
    // -----------------------------------------------------------------
    
    private Paging buildOlderPaging()
    {
    	// Asks for tweets strictly older than the last listed one by setting maxId one below its
    	// id; for example, a last id of 1000 gives maxId 999. Returns null when the list is empty
    	// or its last item is invalid.
    	Paging retVal = null;
    	TwitterStatusHolder status;
    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
    	int position = 0;
    	
    	if (listAdapter != null)
    	{
    		position = listAdapter.getCount() - 1;
    		if (position >= 0)
    		{
	    		try
	            {
		    		if ((position >= 0) && (position < listAdapter.getCount()))
		    		{
		    			status = (TwitterStatusHolder)listAdapter.getItem(position);
		    			if ((status != null) && (status.isValid()))
		    			{
		    				retVal = new Paging();
		    	    		retVal.setMaxId(status.getId() - 1);
		    			}
		    		}
	            } catch (ArrayIndexOutOfBoundsException aiobe) {
	            	aiobe.printStackTrace();
	            }
    		}
    	}
    	
    	return (retVal);
    }
    
    private Paging buildNewerPaging()
    {
    	// Always returns a Paging. When the first listed item is valid, sinceId is set to its id;
    	// for example, a top id of 1000 gives sinceId 1000, and onTweetsLoaded drops the matching
    	// row again. An empty list gives a Paging with no bounds.
    	Paging retVal = new Paging();
    	TwitterStatusHolder status;
    	TwitterStatusAdapter listAdapter = (TwitterStatusAdapter)getListAdapter();
    	
    	if (listAdapter != null)
    	{
    		try
            {
	    		if (listAdapter.getCount() > 0)
	    		{
		    		status = (TwitterStatusHolder)listAdapter.getItem(0);
		    		if ((status != null) && (status.isValid()))
		    		{
		    			retVal.setSinceId(status.getId());
		    		}
	    		}
            } catch (ArrayIndexOutOfBoundsException aiobe) {
            	aiobe.printStackTrace();
            }    		
    	}
    	
    	return (retVal);
    }
    
    final void loadNewerTweets()
    {
    	// Only one fetch runs at a time: a call made while isLoading is true does nothing.
    	if (!isLoading)
    	{
    		isLoading = true;
    		showActionProgress();
    		// Passing true means the results are inserted at the top of the list.
    		loadTweets(buildNewerPaging(), true);
    	}

    }
    
    final void loadOlderTweets()
    {
    	if (!isLoading)
    	{
    		isLoading = true;
    		showActionProgress();
    		// Passing false means the results are appended at the bottom of the list.
    		loadTweets(buildOlderPaging(), false);
    	}
    }
    
    private void showActionProgress()
    {
    	// Replaces the refresh icon with a progress layout; before the options menu exists, this
    	// does nothing.
    	if (refreshMenuItem != null)
    		refreshMenuItem.setActionView(R.layout.actionbar_progress);
    }
    
	/**
	 * Undoes the visible loading state: it restores the refresh icon, ends the pull-to-refresh
	 * animation, removes any footer view and cancels the tracked task. It leaves isLoading as it
	 * is; the callers that finish a fetch clear it themselves.
	 */
	private void resetLoadingState()
	{
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(null);
		
		if (pullToRefreshListView != null)
        	pullToRefreshListView.onRefreshComplete();
        
        if (footerView != null)
        {
        	ListView listView = (ListView)pullToRefreshListView.getRefreshableView();
        	listView.removeFooterView(footerView);
        	footerView = null;
        }
        
        if (currentTask != null)
        {
        	currentTask.cancel(true);
        	currentTask = null;
        }
	}
    
// ---------------------------------------------------------------------
// ------------------------- END HELPER ROUTINES -----------------------
// ---------------------------------------------------------------------

}
