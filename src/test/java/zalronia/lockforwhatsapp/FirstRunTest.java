package zalronia.lockforwhatsapp;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zalronia.lockforwhatsapp.activities.LauncherActivity;
import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.activities.PasswordActivity;
import zalronia.lockforwhatsapp.activities.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTestBase {

    private void type(PasswordActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            click(activity, activity.getResources().getIdentifier("btn" + digit, "id", activity.getPackageName()));
        }
        click(activity, R.id.btnOk);
    }

    @Test
    public void setsPasswordGrantsUsageAccessAndReachesMain() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(MainActivity.class);
        PasswordActivity setup = next(PasswordActivity.class);

        type(setup, "");
        assertEquals(setup.getString(R.string.set_password_empty), ShadowToast.getTextOfLatestToast());
        type(setup, "1234");
        type(setup, "1235");
        assertEquals(setup.getString(R.string.set_password_confirm_error), ShadowToast.getTextOfLatestToast());
        type(setup, "1234");
        assertEquals("1234", prefs.getPassword());
        assertFalse(prefs.isLockPattern());

        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        click(permission.get(), R.id.btn_settings);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        grantUsageAccess();
        permission.pause().resume();
        waitFor(() -> permission.get().isFinishing());
        MainActivity main = next(MainActivity.class);
        assertEquals(main.getString(R.string.home_title), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
    }
}
