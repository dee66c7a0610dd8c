/*
 * Robolectric tests of the push service: a boot broadcast starts it, and a push message becomes a
 * notification only once the game's process is reported in the background. The real service
 * instance is wired to bindService, so the activity's binding reaches this very instance.
 */
package com.daltatec.xiake.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootBroadcastStartsPushService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is queued on the main looper; idling delivers it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pushMessageShownOnlyWhileGameIsInBackground() {
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // Makes bindService for PushService connect to this instance instead of a fresh one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class), service.onBind(null));
        Robolectric.setupActivity(DaltaTecMainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent push = new Intent(app, PushService.class).putExtra("id", 5).putExtra("title", "Title").putExtra("desc", "Text");

        // This calls onStartCommand directly, not through startService; at this point the game
        // counts as foreground, so id 5 stays unposted.
        service.onStartCommand(push, 0, 1);
        assertNull(shadowOf(notifications).getNotification(5));

        RunningAppProcessInfo game = new RunningAppProcessInfo("com.daltatec.xiake.qihoo", android.os.Process.myPid(), null);
        // Replacing the process list with the package's process at background importance makes the
        // foreground check fail, so the second start posts id 5.
        game.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(game));
        service.onStartCommand(push, 0, 2);
        Notification shown = shadowOf(notifications).getNotification(5);
        assertEquals("Title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, shown.icon);
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DaltaTecMainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries exactly SINGLE_TOP, so tapping reuses the activity when it is
        // already on top instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
    }
}
