/*
 * Robolectric tests of the lock service: set up with a password and a listed package, MainActivity
 * starts CheckAppService, posts a notification leading back to itself and schedules an alarm whose
 * receiver starts the service again. toFront adds a foreground event to the shadow
 * UsageStatsManager and runs the main looper, and the tests then read which activity the service
 * started. The second test checks that a paused lock starts nothing, and that the alarm starts no
 * service when the ActivityManager already lists one.
 */
package zalronia.lockforwhatsapp;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Collections;

import zalronia.lockforwhatsapp.activities.LockPasswordActivity;
import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.receiver.AlarmReceiver;
import zalronia.lockforwhatsapp.service.CheckAppService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockTest extends AppTestBase {

    /**
     * Usage events are read up to the present, so they are dated a little in the past.
     */
    private long eventTime = System.currentTimeMillis() - 30000;

    /**
     * Each call dates its event one second after the last one, so the events stay in order; from
     * the 30 s head start, 29 calls still fall in the past. Idling the main looper 600 ms runs
     * whatever the service has posted within that span.
     */
    private void toFront(String packageName) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(UsageStatsManager.class));
        eventTime += 1000;
        usage.addEvent(packageName, eventTime, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void mainStartsTheServiceWhichLocksAppsComingToFront() {
        prefs.setPassword("1234");
        prefs.setPackages("com.whatsapp");
        grantUsageAccess();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(CheckAppService.class.getName(), serviceIntent.getComponent().getClassName());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Cleared so that the next assertion sees only the start made by the alarm's receiver.
        shadowOf(app).clearStartedServices();
        new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertEquals(CheckAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Built from the intent MainActivity sent, then given a start command with flags 0 and
        // start id 1.
        Robolectric.buildService(CheckAppService.class, serviceIntent).create().startCommand(0, 1);
        // Drops activities started during setup, so the next started activity is the lock screen.
        shadowOf(app).clearNextStartedActivities();
        toFront("com.whatsapp");
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockPasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.whatsapp", lock.getStringExtra("package"));

        // Going back to WhatsApp from this app's own screen starts no second lock, and the
        // launcher is not locked. Only a later move back to WhatsApp from the launcher locks
        // again.
        toFront(app.getPackageName());
        toFront("com.whatsapp");
        assertNull(shadowOf(app).getNextStartedActivity());
        toFront("com.android.launcher");
        assertNull(shadowOf(app).getNextStartedActivity());
        toFront("com.whatsapp");
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pausedLockLocksNothingAndTheAlarmLeavesARunningServiceAlone() {
        prefs.setPackages("com.whatsapp");
        prefs.setAppLockRunning(false);
        // Created but given no start command; with the lock paused, bringing WhatsApp forward
        // starts no activity.
        Robolectric.buildService(CheckAppService.class).create();
        toFront("com.whatsapp");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Makes the ActivityManager report CheckAppService as running, so the receiver must start
        // nothing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CheckAppService.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        new AlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
