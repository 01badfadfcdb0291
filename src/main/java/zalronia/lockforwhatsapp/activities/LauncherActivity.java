package zalronia.lockforwhatsapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.util.AppUtil;

/**
 * The launcher entry: once a secret is stored the lock screen comes first, with "start" set so that
 * unlocking goes on to MainActivity; before that MainActivity sends the user to set one.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtil.isPasswordEmpty(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Class<?> lockScreen = SharedPrefManager.getInstance(this).isLockPattern() ? LockPatternActivity.class : LockPasswordActivity.class;
            startActivity(new Intent(this, lockScreen).putExtra("start", "start"));
        }
        finish();
    }
}
