package zalronia.lockforwhatsapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Arrays;

import zalronia.lockforwhatsapp.activities.LockPasswordActivity;
import zalronia.lockforwhatsapp.activities.LockPatternActivity;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.util.UStats;

/**
 * Watches the app in front and puts the lock screen over a locked app when it comes to the front.
 */
public class CheckAppService extends Service {
    private static final long CHECK_INTERVAL = 500L;

    private final Handler mHandler = new Handler();
    /**
     * The last other app seen in front. This app's own screens, the lock screen among them, do not
     * count, so an unlocked app is not locked again until another app has been in front.
     */
    private String mLastApp = "";

    private final Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler.post(mCheckRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCheckRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkForegroundApp() {
        String foregroundApp = UStats.getForegroundApp(this);
        if (foregroundApp == null || foregroundApp.equals(getPackageName()) || foregroundApp.equals(mLastApp)) {
            return;
        }
        mLastApp = foregroundApp;
        SharedPrefManager prefManager = SharedPrefManager.getInstance(this);
        if (prefManager.getAppLockRunning() && Arrays.asList(prefManager.getPackages().split(",")).contains(foregroundApp)) {
            Intent intent = new Intent(this, prefManager.isLockPattern() ? LockPatternActivity.class : LockPasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("package", foregroundApp);
            startActivity(intent);
        }
    }
}
