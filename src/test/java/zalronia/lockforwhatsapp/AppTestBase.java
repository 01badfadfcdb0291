package zalronia.lockforwhatsapp;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.common.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a user would: each screen is built from the intent that the
 * screen before it started.
 */
public abstract class AppTestBase {
    protected Application app;
    protected SharedPrefManager prefs;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These singletons outlive a test; each test starts from a fresh app.
        setStatic(SharedPrefManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        prefs = SharedPrefManager.getInstance(app);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Builds and shows the screen that the app started last, which must be of the given class.
     */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected void grantUsageAccess() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * As on a phone where usage access was never granted: the host answers MODE_ALLOWED until set.
     */
    protected void denyUsageAccess() {
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
    }

    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Installs an app with a launcher entry.
     */
    protected void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Runs the main looper in real time until the condition holds: no ad loads here, and Google
     * Play services reports that after about ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    protected MainActivity openMain() {
        return startMain().get();
    }

    protected ActivityController<MainActivity> startMain() {
        prefs.setPassword("1234");
        grantUsageAccess();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Lets animations run out. Drawing the screen frame by frame drives the drawer's slide, which
     * Robolectric does not draw by itself.
     */
    protected static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
    }

    /**
     * Picks a drawer entry as a user does: open the drawer, tap the entry, let the drawer close.
     */
    protected static void pickFromDrawer(MainActivity main, int position) {
        click(main, R.id.layout_header_menu);
        settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.layout_main)).isDrawerOpen(GravityCompat.START));
        ListView menu = (ListView) main.findViewById(R.id.list_menu_left);
        shadowOf(menu).performItemClick(position);
        settle(main);
    }
}
