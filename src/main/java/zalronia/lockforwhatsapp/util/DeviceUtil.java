/*
 * Reports the screen width in pixels from the context's display metrics.
 */
package zalronia.lockforwhatsapp.util;

import android.content.Context;

public class DeviceUtil {
    public static int getWidthDevice(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
