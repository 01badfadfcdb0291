/*
 * Robolectric tests of MainActivity. The first test walks the left drawer between Home and
 * Settings and checks the header title, the fragment in layout_content and which header icon
 * shows, then rates the app and leaves. The second test locks and unlocks installed apps from the
 * tabs of HomeFragment's ViewPager and checks that the stored package list and every tab's lock
 * icons agree. The helpers find a tab's list, a row by app name and a row's lock state.
 */
package zalronia.lockforwhatsapp;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.fragment.HomeFragment;
import zalronia.lockforwhatsapp.fragment.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void drawerSwitchesSectionsAndTheHeaderFollows() throws Exception {
        ActivityController<MainActivity> screen = startMain();
        MainActivity main = screen.get();
        // The activity is listed in DataApplication.listActivity while it is alive and is removed
        // once destroyed, as the end of the test checks.
        assertTrue(DataApplication.listActivity.contains(main));
        assertEquals("Home", title(main));
        assertEquals(3, ((ListView) main.findViewById(R.id.list_menu_left)).getAdapter().getCount());
        assertTrue(((ViewGroup) main.findViewById(R.id.layoutAdmob)).getChildAt(0) instanceof AdView);

        // Drawer position 2 opens Settings and 0 opens Home; on Settings the menu icon shows and
        // the back button is hidden.
        pickFromDrawer(main, 2);
        assertEquals("Settings", title(main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, main.getmLayoutMenuLeftIcon().getVisibility());
        assertEquals(View.GONE, main.getmLayoutBack().getVisibility());
        pickFromDrawer(main, 0);
        assertEquals("Home", title(main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof HomeFragment);

        // The rate button stores the rated status, dismisses the dialog and opens the store page
        // for this app's own package.
        click(main, R.id.iv_google_play);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        click(rating.findViewById(R.id.btn_rate));
        assertTrue(prefs.getRateStatus());
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=zalronia.lockforwhatsapp", shadowOf(app).getNextStartedActivity().getDataString());

        // Rated, and no suggestion cached: leaving shows an interstitial.
        main.onBackPressed();
        // Finishing does not happen at once here, so the test waits for it before destroying the
        // activity.
        waitFor(main::isFinishing);
        screen.destroy();
        assertFalse(DataApplication.listActivity.contains(main));
    }

    private static RecyclerView tab(MainActivity main, int position) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // this looks up the page at that position among HomeFragment's child fragments.
        Fragment apps = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return (RecyclerView) apps.getView().findViewById(R.id.list_apps);
    }

    /**
     * The row showing the app's name, or null when the list has none.
     */
    private static View row(RecyclerView list, String name) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so each position is
        // scrolled to and the main looper idled before its holder is read.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView appName = (TextView) row.findViewById(R.id.appName);
            // Rows without an appName view are skipped; if no row has the name, the result is
            // null.
            if (appName != null && name.equals(appName.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static boolean locked(View row) {
        // The lock state is read from the drawable the row was given, not from prefs.
        return shadowOf(row.findViewById(R.id.appCheck).getBackground()).getCreatedFromResId() == R.drawable.icon_lock_on;
    }

    @Test
    public void lockingAndUnlockingAppsKeepsTheTabsInStep() {
        installApp("com.whatsapp", "WhatsApp");
        installApp("org.telegram.messenger", "Telegram");
        installApp("com.example.calculator", "Calculator");
        MainActivity main = openMain();
        RecyclerView chat = tab(main, 0);
        assertEquals(4 + 2 + 1, chat.getAdapter().getItemCount());
        assertEquals("Advanced", ((TextView) row(chat, "Settings").findViewById(R.id.text_header)).getText().toString());
        assertNull(row(chat, "Calculator"));

        click(row(chat, "WhatsApp").findViewById(R.id.layout_item));
        click(row(chat, "Telegram").findViewById(R.id.layout_item));
        // Packages are stored joined by commas, in the order they were locked.
        assertEquals("com.whatsapp,org.telegram.messenger", prefs.getPackages());
        assertTrue(locked(row(chat, "Telegram")));

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle(main);
        RecyclerView locked = tab(main, 1);
        assertEquals(3, locked.getAdapter().getItemCount());
        assertTrue(locked(row(tab(main, 2), "WhatsApp")));
        assertFalse(locked(row(tab(main, 2), "Calculator")));

        // The local named locked is the tab-1 list, while locked(...) is still the helper.
        // Unlocking here removes the row from this tab and clears the icon in tabs 0 and 2.
        click(row(locked, "WhatsApp").findViewById(R.id.layout_item));
        settle(main);
        assertEquals("org.telegram.messenger", prefs.getPackages());
        assertEquals(2, locked.getAdapter().getItemCount());
        assertFalse(locked(row(tab(main, 0), "WhatsApp")));
        assertFalse(locked(row(tab(main, 2), "WhatsApp")));

        click(row(locked, "Telegram").findViewById(R.id.layout_item));
        settle(main);
        // With no locked apps the stored list is the empty string, and the tab's parent shows
        // layout_no_apps_locked.
        assertEquals("", prefs.getPackages());
        assertEquals(0, locked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) locked.getParent()).findViewById(R.id.layout_no_apps_locked).getVisibility());
    }
}
