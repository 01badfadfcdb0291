package zalronia.lockforwhatsapp.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Usage stats: whether the app may read them, and which app is in front.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UStats {
    /**
     * How far back getForegroundApp looks for the latest move to the front.
     */
    private static final long FOREGROUND_WINDOW = 60 * 1000L;

    public static boolean isActive(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The package that last moved to the front in the past minute, or null when none did.
     */
    public static String getForegroundApp(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStatsManager.queryEvents(now - FOREGROUND_WINDOW, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foregroundApp = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foregroundApp = event.getPackageName();
            }
        }
        return foregroundApp;
    }
}
