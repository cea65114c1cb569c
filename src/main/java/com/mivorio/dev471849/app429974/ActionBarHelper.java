package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar steps shared by the sections. A style is the action bar's colour.
 */
public final class ActionBarHelper {
    private static final String TAG = "ActionBarHelper";

    /** Id of the About dialog in every section. **/
    private static final int DIALOG_ABOUT = 0;

    public static int getDefaultStyle(final Activity activity) {
        return activity.getResources().getColor(R.color.action_bar);
    }

    /**
     * Sets the display options for theme: the classic theme shows the home icon beside the title,
     * any other the title alone.
     */
    public static void applyTheme(final ActionBar actionBar, final boolean homeAsUp, final String theme) {
        int options = ActionBar.DISPLAY_SHOW_TITLE;
        if ("classic".equals(theme)) {
            options |= ActionBar.DISPLAY_SHOW_HOME;
        }
        if (homeAsUp) {
            options |= ActionBar.DISPLAY_HOME_AS_UP;
        }
        actionBar.setDisplayOptions(options);
    }

    public static void applyStyle(final Activity activity, final ActionBar actionBar, final int style) {
        updateStyle(actionBar, style);
    }

    public static void updateStyle(final ActionBar actionBar, final int style) {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(style));
        }
    }

    /**
     * Shows the section's About dialog for the About item; returns false for any other item.
     */
    public static boolean handleMenuItem(final Activity activity, final MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_about) {
            activity.showDialog(DIALOG_ABOUT);
            handled = true;
        }
        return handled;
    }
}
