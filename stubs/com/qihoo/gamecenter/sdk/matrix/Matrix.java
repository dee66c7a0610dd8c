/*
 * Stand-in for the 360 game-centre SDK's entry point, a sign-in and billing service that is not rebuilt.
 * execute and invokeActivity start the SDK's screen with the given intent and keep the callback; the
 * stand-in never answers by itself: the screen's JSON answer is handed in through answer, by a test or
 * a try. So there is no token of its own, and a payment stays unpaid.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
    private static IDispatcherCallback mCallback = null;

    public static void init(Activity activity) {
    }

    public static void destroy(Context context) {
        mCallback = null;
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        mCallback = callback;
        context.startActivity(intent);
    }

    /** Gives the SDK screen's answer to the callback of the last call. */
    public static void answer(String data) {
        if (mCallback != null) {
            mCallback.onFinished(data);
        }
    }
}
