/*
 * Contract for a platform sign-in and billing channel: engine code calls these methods for init
 * and exit, login and logout, the user panel, payment, role info and statistics, and reads back
 * login state, error text and ids.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * A platform SDK channel, registered through PlatformHelper.init.
 */
public interface IQdSDKAbstract {
    void _Qdinit(Activity ctxt);

    void _Qdexit();

    void _QdopenLogin();

    void _QdopenUserPanel();

    void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId,
            String platformUserName,
            String serverName,
            String moneyName,
            float exchange,
            String roleName,
            String extra,
            String accessToken,
            String stringParam2,
            String notifyUri);

    void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName,
            String serverName,
            String roleName,
            int roleLevel,
            String extraInfo);

    /**
     * The callback is passed as a plain Object, so each channel decides its type.
     */
    void _Qdlogin(String account, String pw, String stringParam, Object block);

    void _Qdlogout(String account);

    int _QdgetLoginState(String stringParam);

    String _QdgetError(String stringParam);

    String _QdgetChannelId();

    String _QdgetPlatformAppId();

    void _QdSendStatistic(int index, String param);
}
