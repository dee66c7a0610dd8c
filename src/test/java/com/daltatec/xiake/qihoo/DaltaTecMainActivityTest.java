/*
 * Robolectric tests of the game's main activity on the 360 channel: launch starts and binds the
 * push service, destroy unbinds it, the back key opens the exit screen, and login, payment and
 * channel queries go through PlatformHelper. The SDK here is the stub Matrix, so each test plays
 * the SDK screen's reply by calling Matrix.answer, which reaches the callback of the latest call.
 */
package com.daltatec.xiake.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DaltaTecMainActivityTest {
    private ActivityController<DaltaTecMainActivity> controller;
    private DaltaTecMainActivity activity;
    private ShadowApplication app;

    @Before
    public void launch() {
        // setup() runs create, start, resume and visible, so the bindings made at launch exist
        // before each test.
        controller = Robolectric.buildActivity(DaltaTecMainActivity.class).setup();
        activity = controller.get();
        app = shadowOf(activity.getApplication());
    }

    @Test
    public void launchStartsAndBindsPushService() {
        Intent started = app.getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // The Name extra carries the package name, which the service compares with running process
        // names.
        assertEquals("com.daltatec.xiake.qihoo", started.getStringExtra("Name"));
        assertEquals(1, app.getBoundServiceConnections().size());
        assertSame(activity.getApplicationContext(), DaltaTecMainActivity.getContext());
    }

    @Test
    public void closeUnbindsPushServiceOnce() {
        // Driving onDestroy must leave one recorded unbind and no live connection.
        controller.destroy();
        assertEquals(0, app.getBoundServiceConnections().size());
        assertEquals(1, app.getUnboundServiceConnections().size());
    }

    @Test
    public void backKeyOpensExitScreenAndOnlyWhichTwoEnds() {
        // The key-up event is consumed yet opens nothing; only key-down starts the exit screen.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(2050, exit.getIntExtra("function_code", 0));
        assertTrue(exit.getBooleanExtra("screen_orientation", false));

        // Neither which 1 nor text that is not JSON may end the game; only which 2 finishes the
        // activity and kills the process.
        Matrix.answer("{\"which\":1}");
        Matrix.answer("not json");
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Matrix.answer("{\"which\":2}");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void loginTokenReachesNativeGame() {
        PlatformHelper.openLogin();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(257, login.getIntExtra("function_code", 0));
        assertTrue(login.getBooleanExtra("screen_orientation", false));
        assertTrue(login.getBooleanExtra("show_autologin_switch", false));
        assertTrue(login.getBooleanExtra("show_dlg_on_failed_autologin", false));

        // An empty token and a reply without data both log "login 0" under tag game; only a
        // non-empty token logs "login 1" with the code.
        Matrix.answer("{\"data\":{\"access_token\":\"\"}}");
        Matrix.answer("{}");
        Matrix.answer("{\"data\":{\"access_token\":\"T\"}}");
        // Robolectric clears ShadowLog between tests, so index 0 is this test's first entry.
        assertEquals("login 0", ShadowLog.getLogsForTag("game").get(0).msg);
        assertEquals("login 0", ShadowLog.getLogsForTag("game").get(1).msg);
        assertEquals("login 1 authorizationCode T", ShadowLog.getLogsForTag("game").get(2).msg);
    }

    @Test
    public void payScreenGetsTheOrder() {
        PlatformHelper.openPay(7, 60, 6, 1, 2, 42, "qid", "user", "server", "gold", 10f, "role", "order-1",
                "token", "param", "http://notify");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(1025, pay.getIntExtra("function_code", 0));
        // 600 fits both price 6 times 100 and amount 60 times rate 10, so this case alone does not
        // fix which formula is used.
        assertEquals("600", pay.getStringExtra("amount"));
        assertEquals("10.0", pay.getStringExtra("rate"));
        // product_name joins amount and moneyName; app_user_id takes rid, app_order_id takes
        // extra, and qihoo_user_id takes platformUserId.
        assertEquals("60gold", pay.getStringExtra("product_name"));
        assertEquals("7", pay.getStringExtra("product_id"));
        assertEquals("http://notify", pay.getStringExtra("notify_uri"));
        assertEquals(activity.getString(R.string.app_name), pay.getStringExtra("app_name"));
        assertEquals("role", pay.getStringExtra("app_user_name"));
        assertEquals("42", pay.getStringExtra("app_user_id"));
        assertEquals("order-1", pay.getStringExtra("app_order_id"));
        assertEquals("token", pay.getStringExtra("access_token"));
        assertEquals("qid", pay.getStringExtra("qihoo_user_id"));
    }

    @Test
    public void sdkChannelIsRegistered() {
        // State 0 and a null error show that a channel was registered at launch; without one they
        // give -3 and a fatal message.
        assertEquals(0, PlatformHelper.getLoginState(""));
        assertNull(PlatformHelper.getError(""));
    }

    @Test
    public void channelIdsAndLogoutCallback() {
        assertEquals("0", PlatformHelper.getChannelId());
        assertEquals("0", PlatformHelper.getPlatformAppId());
        PlatformHelper.logoutCallback();
        assertEquals("logout", ShadowLog.getLogsForTag("game").get(0).msg);
    }
}
