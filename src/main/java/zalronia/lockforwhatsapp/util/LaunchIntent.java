/*
 * Starts or finishes a screen, then overrides the pending transition with the platform fade
 * animations. The override comes after startActivity or finish because it applies to the
 * transition just requested.
 */
package zalronia.lockforwhatsapp.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen changes with a fade between the two screens.
 */
public class LaunchIntent {
    public static void startWithAnimation(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void finishWithAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
