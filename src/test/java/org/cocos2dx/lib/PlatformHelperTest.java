/*
 * Robolectric tests of PlatformHelper: the anti-addiction query and real-name screens get their
 * intents on the 360 channel. With no channel registered, login state and error report that the
 * SDK is not inited.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltatec.xiake.qihoo.DaltaTecMainActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {
    @Test
    public void antiAddictionQueryAndRealNameRegister() {
        DaltaTecMainActivity activity = Robolectric.setupActivity(DaltaTecMainActivity.class);
        // The methods are called on a new instance, yet the screens still start on the activity
        // set up above.
        PlatformHelper helper = new PlatformHelper();

        helper.doSdkAntiAddictionQuery("token", "qid");
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(2052, query.getIntExtra("function_code", 0));
        assertEquals("token", query.getStringExtra("access_token"));
        assertEquals("qid", query.getStringExtra("qihoo_user_id"));
        // No asserts follow these replies (empty, error code, empty ret, status 2); the test only
        // needs each to be handled without throwing.
        Matrix.answer("");
        Matrix.answer("{\"error_code\":1}");
        Matrix.answer("{\"content\":{\"ret\":[]}}");
        Matrix.answer("{\"content\":{\"ret\":[{\"status\":2}]}}");

        helper.doSdkRealNameRegister(true, "qid");
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(260, register.getIntExtra("function_code", 0));
        assertTrue(register.getBooleanExtra("screen_orientation", false));
        assertEquals("qid", register.getStringExtra("qihoo_user_id"));
    }

    @Test
    public void withoutSdkLoginStateAndErrorSayNotInited() {
        // init(null) leaves no channel, which gives state -3 and the fatal error text.
        PlatformHelper.init(null);
        assertEquals(-3, PlatformHelper.getLoginState(""));
        assertEquals("[FATAL ERROR] Platform SDK is not inited yet.", PlatformHelper.getError(""));
    }
}
