/*
 * Provides the IQdSDKAbstract implementation that PlatformHelper forwards its null-guarded calls
 * to. It only keeps the activity passed to it. Every other operation returns at once or returns a
 * fixed value.
 */
package com.daltatec.xiake.qihoo;

import android.app.Activity;

import org.cocos2dx.lib.IQdSDKAbstract;

public class QihooPlatformSdk 
	implements IQdSDKAbstract {

	private static final String TAG = QihooPlatformSdk.class.getName();
	
	private Activity mContext = null;
	/**
	 * Never assigned after its initializer, so _QdgetLoginState returns 0 whatever argument it
	 * gets.
	 */
	private int mLoginState = 0;
	
	public QihooPlatformSdk(Activity ctxt) {
		_Qdinit(ctxt);
		return;
	}

	@Override
	public void _Qdinit(Activity ctxt) {
		mContext = ctxt;
		return;
	}

	@Override
	public void _Qdexit() {
		return ;
	}

	@Override
	public void _QdopenLogin() {
		return ;
	}
	
	@Override
	public void _QdopenUserPanel() {
	}
	
	@Override
	public void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId, 
			String platformUserName,
			String serverName,
			String moneyName,
			float exchange,
			String roleName,
			String extra,
			String accessToken,
			String stringParam2,
			String notifyUri) {
	}
	
	@Override
	public void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName,
			String serverName,
			String roleName,
			int roleLevel,
			String extraInfo) {
	}
	
	@Override
	public void _Qdlogin(String account, String pw, String stringParam, Object block) {
	}
	
	@Override
	public void _Qdlogout(String account) {
		return ;
	}
	
	@Override
	public int _QdgetLoginState(String stringParam) {
		return mLoginState ;
	}
	
	@Override
	public String _QdgetError(String stringParam) {
		// PlatformHelper.getError returns this null directly once init has run.
		return null;
	}
	
	@Override
	public String _QdgetChannelId() {
		// PlatformHelper.getChannelId does not call this method and returns "0" instead.
		return "";
	}
	
	@Override
	public String _QdgetPlatformAppId() {
		return "";
	}
	
	@Override
	public void _QdSendStatistic(int index,String param) {
	}
}
