/*
 * Exercises two drawer pages of MainActivity. The intruder page asks for camera permission and
 * stays on Home until permissions are granted. It then shows an empty view, and once photos exist
 * it pages through them, with share and delete acting on the current photo. The settings page
 * toggles the notification and starts a different intent from each row, including the browser
 * fallback for the store page.
 */
package zalronia.lockforwhatsapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.activities.PasswordActivity;
import zalronia.lockforwhatsapp.activities.PatternActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntruderSettingsTest extends AppTestBase {

    /**
     * Takes the next intent from Robolectric's queue of started activities and removes it.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void intruderPhotosNeedPermissionsThenPageShareAndDelete() throws Exception {
        MainActivity main = openMain();
        // Drawer position 1 is the intruder page; without permissions MainActivity requests them
        // and the title stays Home.
        pickFromDrawer(main, 1);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        assertEquals("Home", ((TextView) main.findViewById(R.id.title_text)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, picking the page again opens it, empty at first with the
        // bottom buttons hidden.
        pickFromDrawer(main, 1);
        assertEquals("Intruder", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewIntruderEmpty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutBottom).getVisibility());

        // The page reads data/<app package> on external storage. Three empty files named
        // Intruder_0.jpg to Intruder_2.jpg are enough for the pager to count them.
        File dir = new File(Environment.getExternalStorageDirectory() + "/data/" + app.getPackageName());
        assertTrue(dir.mkdirs());
        for (int i = 0; i < 3; i++) {
            new FileOutputStream(new File(dir, "Intruder_" + i + ".jpg")).close();
        }
        // Going to Home and back reloads the page, so the new files are listed.
        pickFromDrawer(main, 0);
        pickFromDrawer(main, 1);
        ViewPager pager = (ViewPager) main.findViewById(R.id.imagePager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.viewIntruderEmpty).getVisibility());
        // Moves to the middle photo; settle lets the page scroll finish before the buttons act.
        pager.setCurrentItem(1);
        settle(main);

        click(main, R.id.btn_share);
        // The started intent is a chooser; the share intent sits inside it as EXTRA_INTENT, and
        // its stream URI gives the path of the shown file.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File shown = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shown.exists());

        click(main, R.id.btn_trash);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog deletes the current file and drops it from the pager, so 3 becomes
        // 2.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle(main);
        assertFalse(shown.exists());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void settingsToggleTheNotificationAndStartEachAction() {
        MainActivity main = openMain();
        // Position 2 is the settings page; notification id 0 is already posted at this point.
        pickFromDrawer(main, 2);
        assertEquals("Version: 1.1.1", ((TextView) main.findViewById(R.id.settings_version)).getText().toString());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        assertNotNull(notifications.getNotification(0));
        // Each tap flips the preference and posts or cancels notification 0 to match it.
        click(main, R.id.btn_show_notification);
        assertFalse(prefs.isShowNotification());
        assertNull(notifications.getNotification(0));
        click(main, R.id.btn_show_notification);
        assertTrue(prefs.isShowNotification());
        assertNotNull(notifications.getNotification(0));

        // Activity checks are still off here, so the market: URI is recorded even though no store
        // app is registered.
        click(main, R.id.rate_layout);
        assertEquals("market://details?id=zalronia.lockforwhatsapp", nextStarted().getDataString());
        click(main, R.id.share_layout);
        assertEquals("https://play.google.com/store/apps/details?id=zalronia.lockforwhatsapp",
                ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(main, R.id.get_more_app_layout);
        assertEquals("market://search?q=pub:SampleStudio", nextStarted().getDataString());
        click(main, R.id.set_password_layout);
        assertEquals(PasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.set_pattern_layout);
        assertEquals(PatternActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.settings_privacy);
        assertEquals("https://samplestudio.example/privacy", nextStarted().getDataString());

        // With no store app, the store page opens in the browser.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes the market: URI fail to resolve. A browser activity is
        // registered for https so that the fallback page can start.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(main, R.id.rate_layout);
        assertEquals("https://play.google.com/store/apps/details?id=zalronia.lockforwhatsapp", nextStarted().getDataString());
    }
}
