/*
 * Robolectric tests for three app classes. The SlidingPanel test attaches the panel to a built
 * Activity and advances the main looper by hand so its hide animation can run. It then checks that
 * states saved before and after hiding restore the matching visibility. The AudioItem test sends
 * an instance through a Parcel and back. The ShareActionProvider test registers one share target
 * in the shadow package manager, fills a submenu, invokes its item and checks the provider's
 * visibility rule.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void slidingPanelHidesAfterItsAnimationAndRestoresItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingPanel panel = new SlidingPanel(activity, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(panel, 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        // Saved only after attaching and idling, so this state records the panel while it is
        // shown.
        Parcelable shown = panel.onSaveInstanceState();

        panel.hide();
        // hide() is expected to leave the panel visible until the animation has run; the 500 ms
        // idle must outlast that animation, or the GONE check fails.
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, panel.getVisibility());

        Parcel parcel = Parcel.obtain();
        // This state goes through a real Parcel and SavedState.CREATOR, which tests both writing
        // and reading, while the shown state is restored as it is.
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable hidden = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
        // Restoring shown and then hidden checks that restore sets visibility in both directions,
        // not only towards GONE.
        panel.onRestoreInstanceState(shown);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.onRestoreInstanceState(hidden);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void audioItemSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // readParcelable finds AudioItem's CREATOR by the class name that writeParcelable records,
        // so this fails if the class has no usable CREATOR.
        parcel.writeParcelable(new AudioItem(), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
    }

    @Test
    public void shareProviderStartsTheShareInTheChosenAppAndFollowsItsCondition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // One activity that accepts text/plain ACTION_SEND in the default category, so the submenu
        // should list exactly one target.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(notes, filter);
        ShareActionProvider provider = new ShareActionProvider(activity, "share_history.xml");
        provider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi"));
        SubMenu subMenu = new MenuBuilder(activity).addSubMenu("Share");

        provider.onPrepareSubMenu(subMenu);
        assertEquals(1, subMenu.size());
        ((MenuItemImpl) subMenu.getItem(0)).invoke();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(notes, started.getComponent());
        assertEquals("hi", started.getStringExtra(Intent.EXTRA_TEXT));

        // With no visibilityCondition the provider reports itself hidden. Once the condition is
        // set, each isVisible call follows it, and the one-element array lets the test change what
        // the lambda returns.
        assertFalse(provider.isVisible());
        final boolean[] condition = {true};
        provider.visibilityCondition = () -> condition[0];
        assertTrue(provider.isVisible());
        condition[0] = false;
        assertFalse(provider.isVisible());
    }
}
