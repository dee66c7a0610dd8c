/*
 * Stand-in for the 360 game-centre SDK's callback type: the SDK's screen answers with JSON text.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
