/*
 * Builds and starts system intents for going to the home screen, sharing an image or a text link
 * through a chooser, and opening store pages and web links. It also checks whether a package is
 * installed. Both store methods go through openStore, which tries a market: URI first and falls
 * back to openWebView with the matching https page when no activity handles it.
 */
package zalronia.lockforwhatsapp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import zalronia.lockforwhatsapp.common.AppConfig;

public class IntentUtil {
    public static void startHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home screen is started as a new task, separate from the caller's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void shareImage(Context context, Uri uri, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser makes the system list the apps that accept an image/jpeg stream rather than
        // picking a default app.
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareLink(Context context, String link, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void openAppStore(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName, String.format(AppConfig.URL_GOOGLE_PLAY, packageName));
    }

    public static void linkAppStoreDeveloper(Context context, String developer) {
        openStore(context, "market://search?q=pub:" + developer, "https://play.google.com/store/apps/developer?id=" + developer);
    }

    public static void openWebView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so
        // reaching true means the package is present.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store app, or the web page when no store app is installed.
     */
    private static void openStore(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads here, and openWebView has no catch of its own.
            openWebView(context, webUrl);
        }
    }
}
