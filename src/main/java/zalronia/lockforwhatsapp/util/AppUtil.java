/*
 * Builds the rows of the three app lists and offers helpers around them. Each list reads the
 * stored comma-separated package string once and passes it to newAppModel. That method marks a row
 * checked when its package is in the string and fills the name and icon from PackageManager. Each
 * non-empty list gets one ad row at its end.
 */
package zalronia.lockforwhatsapp.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.common.AppConfig;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.service.CheckAppService;

public class AppUtil {
    /**
     * The chat tab's "Advanced" rows, name and package: system parts worth locking, listed
     * whether or not they are installed.
     */
    private static final String[][] ADVANCED_APPS = {
            {"Settings", "com.android.settings"},
            {"Install / Uninstall", AppConfig.UNINSTALL_PACKAGE},
            {"Google Play Store", "com.android.vending"},
            {"Gallery", "com.android.gallery3d"}
    };

    /**
     * The chat tab's "Social Apps": those of these packages that are installed.
     */
    private static final List<String> CHAT_APPS = Arrays.asList("com.whatsapp", "com.whatsapp.w4b",
            "com.facebook.orca", "com.facebook.katana", "org.telegram.messenger", "com.viber.voip",
            "com.skype.raider", "jp.naver.line.android", "com.tencent.mm", "com.kakao.talk",
            "com.snapchat.android", "com.instagram.android", "com.google.android.talk", "kik.android",
            "com.zing.zalo", "com.imo.android.imoim");

    /**
     * Order: the four advanced rows, then the installed chat apps in the order the launcher query
     * returns them, then the ad row. The four fixed rows mean this list always ends with an ad
     * row.
     */
    public static ArrayList<AppModel> getListAppsChat(Context context) {
        String packages = SharedPrefManager.getInstance(context).getPackages();
        ArrayList<AppModel> apps = new ArrayList<>();
        for (String[] app : ADVANCED_APPS) {
            apps.add(newAppModel(context, app[1], app[0], packages));
        }
        for (AppModel app : getLaunchableApps(context, packages)) {
            if (CHAT_APPS.contains(app.getPackageName())) {
                apps.add(app);
            }
        }
        return addAdItem(apps);
    }

    /**
     * Rows follow the stored order; a package that is no longer installed shows its package name
     * as its name.
     */
    public static ArrayList<AppModel> getListAppsLocked(Context context) {
        String packages = SharedPrefManager.getInstance(context).getPackages();
        ArrayList<AppModel> apps = new ArrayList<>();
        // An empty string splits into one empty element, and "a,,b" gives an empty middle one;
        // both are skipped, so with no stored packages the list is empty and gets no ad row.
        for (String packageName : packages.split(",")) {
            if (!packageName.isEmpty()) {
                apps.add(newAppModel(context, packageName, packageName, packages));
            }
        }
        return addAdItem(apps);
    }

    public static ArrayList<AppModel> getListAppsInstalled(Context context) {
        return addAdItem(getLaunchableApps(context, SharedPrefManager.getInstance(context).getPackages()));
    }

    /**
     * Every app with a launcher entry, once each, checked when it is in the stored packages.
     */
    private static ArrayList<AppModel> getLaunchableApps(Context context, String packages) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppModel> apps = new ArrayList<>();
        Set<String> listed = new HashSet<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            // An app with several launcher activities comes back once per activity from the query;
            // the set keeps only its first.
            if (listed.add(packageName)) {
                apps.add(newAppModel(context, packageName, packageName, packages));
            }
        }
        return apps;
    }

    /**
     * An app that is not installed keeps the given name and has no icon.
     */
    private static AppModel newAppModel(Context context, String packageName, String name, String packages) {
        AppModel app = new AppModel();
        app.setPackageName(packageName);
        app.setName(name);
        // Whole entries are matched exactly: with "a.b,c" stored, "c" is checked, while "a" and
        // "a.bx" are not.
        app.setCheck(Arrays.asList(packages.split(",")).contains(packageName));
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The installed label replaces the given name; when the package is not found, the name
            // and missing icon set above stay.
            app.setName(pm.getApplicationLabel(info).toString());
            app.setIcon(getAppIcon(packageName, pm.getApplicationIcon(info)));
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: listed all the same, so that it can be locked or unlocked.
        }
        return app;
    }

    /**
     * A list with apps ends with one ad row.
     */
    private static ArrayList<AppModel> addAdItem(ArrayList<AppModel> apps) {
        if (!apps.isEmpty()) {
            AppModel adItem = new AppModel();
            adItem.setAdItem(true);
            apps.add(adItem);
        }
        return apps;
    }

    public static Bitmap getAppIcon(String packageName, Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Other drawables are drawn onto a new ARGB bitmap. A drawable with no intrinsic size
        // reports -1, and max(..., 1) keeps the bitmap at least 1 by 1, since createBitmap rejects
        // sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable draws into its default empty
        // bounds.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    public static int getBackgroundResourceByVersion() {
        // Ripple drawables exist from Lollipop (API 21) on; older versions get the plain button
        // background.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.bg_button_ripple : R.drawable.bg_button;
    }

    /**
     * True when the secret of the stored lock type, pattern or password, is not set.
     */
    public static boolean isPasswordEmpty(Context context) {
        SharedPrefManager prefManager = SharedPrefManager.getInstance(context);
        // Only the secret of the current type is tested: a stored password does not count while
        // the pattern type is chosen.
        return StringUtil.isEmpty(prefManager.isLockPattern() ? prefManager.getPattern() : prefManager.getPassword());
    }

    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (CheckAppService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the ongoing notification that opens MainActivity, unless the user turned it off.
     */
    public static void generateNotification(Context context) {
        // With notifications turned off nothing is posted, and an earlier notification is not
        // removed here.
        if (!SharedPrefManager.getInstance(context).isShowNotification()) {
            return;
        }
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and hands it the
        // intent, rather than stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        // setOngoing keeps the notification from being swiped away, and id 0 in notify makes each
        // call replace the previous notification instead of adding one.
        Notification notification = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.home_notification))
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(pIntent).setOngoing(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
    }
}
