package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the theme settings that the sections apply.
 */
public final class ThemeProvider {

    /**
     * The action bar theme setting, or fallback when none is set.
     */
    public String getActionBarTheme(final Context context, final String fallback) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("action_bar_theme", fallback);
    }
}
