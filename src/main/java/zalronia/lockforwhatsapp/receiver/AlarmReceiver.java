/*
 * Schedules a repeating broadcast to this receiver, and on each broadcast starts CheckAppService
 * if the running-service list does not show it. SetAlarm and CancelAlarm build the same
 * PendingIntent, so cancel stops the alarm that SetAlarm set.
 */
package zalronia.lockforwhatsapp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zalronia.lockforwhatsapp.service.CheckAppService;
import zalronia.lockforwhatsapp.util.AppUtil;

/**
 * Fires every minute and starts CheckAppService again when the system has stopped it.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final long INTERVAL = 60 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtil.isMyServiceRunning(context)) {
            context.startService(new Intent(context, CheckAppService.class));
        }
    }

    public void SetAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device. The first broadcast comes one interval after this call and
        // then every 60 000 ms, which the system may batch from API 19 on.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL, INTERVAL, getPendingIntent(context));
    }

    public void CancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context));
    }

    private PendingIntent getPendingIntent(Context context) {
        // Request code 0 and the same explicit intent make both calls resolve to one
        // PendingIntent.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
    }
}
