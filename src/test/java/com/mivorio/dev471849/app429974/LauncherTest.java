/*
 * Drives the launcher through its list, its licence dialog and the data notice that depends on the
 * device's country. Tests that need no dialogs store accepted_eula and launch_notice_shown as true
 * first; the others start from no stored values and press the dialog buttons. The EU checks run in
 * the background and post back, so those tests wait with AppTestSupport.waitFor on stored
 * preferences or on a new latest dialog.
 */
package com.mivorio.dev471849.app429974;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.mivorio.dev471849.app429974.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The default locale at construction, put back after each test since some tests change it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappingASectionOpensItThroughTheInterstitial() {
        prefs().edit().putBoolean("accepted_eula", true).putBoolean("launch_notice_shown", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Six sections, with Contact at index 5.
        assertEquals(6, launcher.getListAdapter().getCount());
        assertEquals("Contact", launcher.getListAdapter().getItem(5));

        shadowOf(launcher.getListView()).performItemClick(5);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Contact19715.class.getName(), started.getComponent().getClassName());
        // The interstitial chooser must give the MobPartner helper.
        assertTrue(InterstitialChooser.chooseInterstitial() instanceof MobPartnerInterstitialHelper);
    }

    @Test
    public void declineClosesTheLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        // Not cancelable, so only the buttons close the licence dialog.
        assertFalse(shadowOf(eula).isCancelable());

        eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs posted work so the decline is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
        // A false here with default false means no true value was stored.
        assertFalse(prefs().getBoolean("accepted_eula", false));
    }

    @Test
    public void acceptInTheEuShowsTheNoticeUntilItsOk() throws Exception {
        // A German locale leads to the EU path, which shows the notice.
        Locale.setDefault(Locale.GERMANY);
        Robolectric.buildActivity(Launcher.class).setup();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();

        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits both for the stored acceptance and for a dialog other than the licence to become
        // the latest.
        waitFor(() -> prefs().getBoolean("accepted_eula", false) && ShadowAlertDialog.getLatestAlertDialog() != eula);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cookies and your data", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs().getBoolean("launch_notice_shown", false));
        // The EU result is stored as eu_country true.
        assertTrue(prefs().getBoolean("eu_country", false));
    }

    @Test
    public void acceptOutsideTheEuShowsNoNotice() throws Exception {
        Locale.setDefault(Locale.US);
        Robolectric.buildActivity(Launcher.class).setup();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();

        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits until eu_country is stored at all; the default true in the next check then proves
        // it was stored as false.
        waitFor(() -> prefs().contains("eu_country"));
        assertFalse(prefs().getBoolean("eu_country", true));
        assertTrue(prefs().getBoolean("accepted_eula", false));
        // No dialog opened after the licence, so no notice was shown.
        assertEquals(eula, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void countryCheckTakesTheDevicesIsoCodes() throws Exception {
        prefs().edit().putBoolean("accepted_eula", true).putBoolean("launch_notice_shown", true).commit();
        CountryCheckCallback check = new CountryCheckCallback(Robolectric.buildActivity(Launcher.class).setup().get());

        // "gr" must store eu_country true and show the notice.
        check.onResult("gr");
        waitFor(() -> prefs().getBoolean("eu_country", false));
        assertEquals("Cookies and your data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        check.onResult("sl");
        // A wait that passes only once eu_country is stored as false after "sl".
        waitFor(() -> !prefs().getBoolean("eu_country", true));
    }
}
