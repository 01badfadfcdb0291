/*
 * Drives the app's first-run screens under Robolectric: setting a password or pattern, granting
 * usage access, and opening on a lock screen once a secret is stored. Each test starts from
 * LauncherActivity or a setup screen and follows each started intent with next. Along the way it
 * checks toasts, stored preferences and screen titles.
 */
package zalronia.lockforwhatsapp;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.reginald.patternlockview.PatternLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zalronia.lockforwhatsapp.activities.LauncherActivity;
import zalronia.lockforwhatsapp.activities.LockPasswordActivity;
import zalronia.lockforwhatsapp.activities.LockPatternActivity;
import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.activities.PasswordActivity;
import zalronia.lockforwhatsapp.activities.PatternActivity;
import zalronia.lockforwhatsapp.activities.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTestBase {

    /**
     * Looks up each digit's button id by name, so "12" taps btn1 then btn2, and always ends with
     * btnOk; an empty string just presses OK.
     */
    private void type(PasswordActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            click(activity, activity.getResources().getIdentifier("btn" + digit, "id", activity.getPackageName()));
        }
        click(activity, R.id.btnOk);
    }

    @Test
    public void setsPasswordGrantsUsageAccessAndReachesMain() throws Exception {
        // Usage access is denied first, so that after the password is set the app goes on to
        // PermissionActivity.
        denyUsageAccess();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher starts MainActivity, which goes on to PasswordActivity while no secret is
        // stored.
        next(MainActivity.class);
        PasswordActivity setup = next(PasswordActivity.class);

        type(setup, "");
        assertEquals(setup.getString(R.string.set_password_empty), ShadowToast.getTextOfLatestToast());
        type(setup, "1234");
        type(setup, "1235");
        assertEquals(setup.getString(R.string.set_password_confirm_error), ShadowToast.getTextOfLatestToast());
        // After the mismatch the screen still holds the first entry 1234, so a single matching
        // entry completes the setup.
        type(setup, "1234");
        assertEquals("1234", prefs.getPassword());
        assertFalse(prefs.isLockPattern());

        assertTrue(setup.isFinishing());
        // The intent is read here instead of through next, so the controller is kept and the
        // screen can be paused and resumed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        click(permission.get(), R.id.btn_settings);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        grantUsageAccess();
        // Pausing and resuming makes the screen check access again, as on returning from settings.
        // It finishes only later, hence waitFor.
        permission.pause().resume();
        waitFor(() -> permission.get().isFinishing());
        MainActivity main = next(MainActivity.class);
        assertEquals(main.getString(R.string.home_title), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void setsPatternAfterAMismatchAndReachesMain() throws Exception {
        grantUsageAccess();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(MainActivity.class);
        click(next(PasswordActivity.class), R.id.btn_pattern);
        PatternActivity setup = next(PatternActivity.class);
        PatternLockView view = (PatternLockView) setup.findViewById(R.id.view_lock_pattern);
        TextView info = (TextView) setup.findViewById(R.id.textview_info);

        // The top row drawn left to right is only taken as the first drawing; the screen asks for
        // it again.
        LockScreenTest.draw(view, 0, 1, 2);
        assertEquals(setup.getString(R.string.pattern_redraw), info.getText().toString());
        LockScreenTest.draw(view, 0, 4, 8);
        assertEquals(setup.getString(R.string.pattern_not_match), info.getText().toString());
        // After one simulated second the prompt goes back to asking for a new pattern.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(setup.getString(R.string.pattern_draw_new), info.getText().toString());

        // Dots 6, 3, 0, 1 drawn twice are stored as the string "6301".
        LockScreenTest.draw(view, 6, 3, 0, 1);
        LockScreenTest.draw(view, 6, 3, 0, 1);
        assertEquals("6301", prefs.getPattern());
        assertTrue(prefs.isLockPattern());
        waitFor(setup::isFinishing);
        next(MainActivity.class);

        // The finished setup object still holds its views, so its btn_password is tapped to check
        // the switch to PasswordActivity.
        click(setup, R.id.btn_password);
        next(PasswordActivity.class);
    }

    @Test
    public void withASecretTheAppOpensOnTheLockScreen() throws Exception {
        prefs.setPassword("1234");
        grantUsageAccess();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LockPasswordActivity lock = next(LockPasswordActivity.class);
        // Taps 1, 2, 3, 4 and OK to enter the stored password.
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btnOk}) {
            click(lock, id);
        }
        waitFor(lock::isFinishing);
        next(MainActivity.class);

        // With pattern lock on, the launcher opens LockPatternActivity with a "start" extra whose
        // value is "start".
        prefs.setLockPattern(true);
        prefs.setPattern("012");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals("start", next(LockPatternActivity.class).getIntent().getStringExtra("start"));
    }

    @Test
    public void changingThePasswordChecksTheOldOneFirst() {
        prefs.setPassword("1234");
        // With a password already stored, the screen first asks for the old one, and a wrong entry
        // keeps that prompt.
        PasswordActivity setup = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        TextView title = (TextView) setup.findViewById(R.id.txtSetPass);
        type(setup, "9");
        assertEquals(setup.getString(R.string.set_password_old_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(setup.getString(R.string.set_password_old), title.getText().toString());
        type(setup, "1234");
        assertEquals(setup.getString(R.string.set_password_set), title.getText().toString());
    }
}
