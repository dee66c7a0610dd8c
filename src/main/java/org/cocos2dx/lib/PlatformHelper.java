/*
 * A static bridge between native game code and the game-center SDK. initQihooSDK must run first:
 * it stores the main activity, which every SDK intent here uses as its context, and calls
 * Matrix.init. init then installs an IQdSDKAbstract that the null-guarded pass-through methods
 * forward to; until then those methods return quietly or return defaults. The login, payment,
 * real-name and anti-addiction flows skip that object and launch ContainerActivity intents through
 * Matrix. Login outcomes reach native code through loginResult.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.daltatec.xiake.qihoo.DaltaTecMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelper {
    private static final String TAG = PlatformHelper.class.getName();
    
    /**
     * Null until init runs; each method that uses it checks for null first, so calls made earlier
     * do nothing or fall back to defaults.
     */
    private static IQdSDKAbstract mSdk = null;
    
    /**
     * The launch context for every SDK intent in this class; openLogin, openPay and the other
     * flows need it set by initQihooSDK.
     */
    static DaltaTecMainActivity instance = null;
    
    public static void initQihooSDK(Context context) {
    	// The cast throws ClassCastException for any context that is not a DaltaTecMainActivity.
    	instance = (DaltaTecMainActivity) context;
    	// Must follow the assignment, because initSDK passes instance to Matrix.init.
    	initSDK();
    }    

    public static void init(IQdSDKAbstract sdk) {
        Log.d(TAG, "init");
        mSdk = sdk;
    }
    
    /**
     * Runs the SDK login screen through Matrix.execute and turns the JSON result into a
     * loginResult call.
     */
    public static void openLogin() {
		Intent intent = new Intent(instance, ContainerActivity.class);
		intent.putExtra("function_code", 257);
		intent.putExtra("screen_orientation", true);
		intent.putExtra("show_autologin_switch", true);
		intent.putExtra("show_dlg_on_failed_autologin", true);
		
		// An empty token, or a missing "data" or "access_token" (JSONException), reaches native code
		// as a failed login: state 0 with no key/value pairs.
		Matrix.execute(instance, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject jd = new JSONObject(data);
					JSONObject jdData = jd.getJSONObject("data");
					String accessToken = jdData.getString("access_token");
					if (accessToken == null || "".equals(accessToken)) {
						PlatformHelper.loginResult(0, "", "", "", new String[0]);
						return ;
					}
					// Success sends state 1 with one key/value pair: "authorizationCode" and then
					// the token.
					PlatformHelper.loginResult(1, "", "", "", new String[] {"authorizationCode", accessToken});
				} catch (JSONException e) {
					e.printStackTrace();
					PlatformHelper.loginResult(0, "", "", "", new String[0]);
				}
			}
		});
    }
    
    /**
     * Queries the SDK with the given token and user id. The callback returns early on empty data,
     * a non-zero error_code, or an empty "ret" array. Otherwise it reads the integer status of the
     * first "ret" entry.
     */
    protected void doSdkAntiAddictionQuery(String token, String qihooUserId) {
    	Bundle bundle = new Bundle();
		bundle.putString("access_token", token);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 2052);
		Intent intent = new Intent(instance, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.execute(instance, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				if (TextUtils.isEmpty(data)) {
					return;
				}
				try {
					JSONObject jsonRes = new JSONObject(data);
					int error_code = jsonRes.optInt("error_code");
					if (error_code != 0) {
						return; 
					}
					JSONObject jsonContent = jsonRes.getJSONObject("content");
					if (jsonContent == null) {
						return;
					}
					JSONArray jsonArrayRet = jsonContent.getJSONArray("ret");
					if (jsonArrayRet == null || jsonArrayRet.length() <= 0) {
						return;
					}
					JSONObject jsonObject = jsonArrayRet.getJSONObject(0);
					int status = jsonObject.optInt("status");
					switch (status) {
						case 1:
							break;
						case 2:          
							break;
						case 3:
							break;
						case 4:
							break;
						case 5:
							break;
						case 6:
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}
    
	/**
	 * Opens the SDK real-name screen with the caller's orientation flag; the callback ignores the
	 * result data.
	 */
	protected void doSdkRealNameRegister(boolean isLandScape, String qihooUserId) {
        Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 260);
		Intent intent = new Intent(instance, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(instance, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
    }
    
    public static void openPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId, 
    		String platformUserName,
    		String serverName,
    		String moneyName,
    		float exchange,
    		String roleName,
    		String extra,
    		String accessToken,
    		String stringParam2,
    		String notifyUri) {
    	Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);

		bundle.putString("access_token", accessToken);
		// String concatenation turns a null platformUserId into the text "null" instead of leaving
		// it null.
		bundle.putString("qihoo_user_id", "" + platformUserId);
		// The price is multiplied by 100 and sent as text, for example price 6 becomes "600"; int
		// overflow wraps for prices above Integer.MAX_VALUE / 100.
		bundle.putString("amount", (price * 100) + "");
		// A float exchange of 10 is sent as "10.0".
		bundle.putString("rate", exchange + "");
		// The amount and moneyName are joined with no separator, for example 60 and "gold" give
		// "60gold".
		bundle.putString("product_name", amount + moneyName);
		bundle.putString("product_id", chargeId  + "");
		bundle.putString("notify_uri", notifyUri);
		bundle.putString("app_name", "侠客行不行");
		bundle.putString("app_user_name", roleName);
		bundle.putString("app_user_id", rid + "");
		bundle.putString("app_order_id", extra);
		bundle.putInt("function_code", 1025);
		Intent intent = new Intent(instance, ContainerActivity.class);
		intent.putExtras(bundle);
		// The result's error_code and error_msg are read, and any parse failure is caught and
		// printed, so no outcome returns to native code.
		Matrix.invokeActivity(instance, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject jsonRes = new JSONObject(data);
					int errorCode = jsonRes.optInt("error_code");
					String errorMsg = jsonRes.optString("error_msg");
					switch (errorCode) {
						case 1:
							break;
						case 2:          
							break;
						case 3:
							break;
						case 4:
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    }
    
    /**
     * Forwards to the installed SDK object, or returns silently before init.
     */
    public static void openUserPanel() {
        if (mSdk == null) {
            return ;
        }
        mSdk._QdopenUserPanel();
        return ;
    }

    public static void sendSDKStatistic(int index,String param) {
    	if(mSdk!=null){
    		mSdk._QdSendStatistic(index,param);
    	}
    }
    
    public static void setUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName, String serverName, String roleName, int roleLevel, String extraInfo) {
        if (mSdk == null) {
            return ;
        }
        mSdk._QdsetUserInfo(pid, sid, rid, platformUserId, platformUserName, serverName, roleName, roleLevel, extraInfo);
        return ;
    }
    
    public static void login(String account, String extraInfo, String stringParam, Object block) {
        Log.d(TAG, "login");
        if (mSdk == null) {
            return ;
        }
        mSdk._Qdlogin(account, extraInfo, stringParam, block);
        return ;
    }

    /**
     * Only logs; it neither calls the SDK object nor triggers logoutCallback.
     */
    public static void logout(String account) {
        Log.d(TAG, "logout");
    }

    public static void exit() {
        Log.d(TAG, "exit");
        if (mSdk == null) {
            return ;
        }
        mSdk._Qdexit();
        return ;
    }

    /**
     * Returns -3 before init; afterwards it returns whatever the SDK object reports.
     */
    public static int getLoginState(String stringParam) {
        Log.d(TAG, "getLoginState");
        if (mSdk != null) {
            return mSdk._QdgetLoginState(stringParam);
        } else {
            return -3;
        }
    }

    public static String getError(String stringParam) {
        Log.d(TAG, "getError");
        if (mSdk != null) {
            return mSdk._QdgetError(stringParam);
        } else {
            return "[FATAL ERROR] Platform SDK is not inited yet.";
        }
    }
    
    /**
     * Returns "0" whether or not an SDK object is installed.
     */
    public static String getChannelId() {
        Log.d(TAG, "getChannelId");
        return "0";
    }
    
    public static String getPlatformAppId() {
        Log.d(TAG, "getPlatformAppId");
        return "0";
    }

    /**
     * Only state and keyValues reach native code; message and userId are replaced by empty strings
     * and token by a single space.
     */
    public static void loginResult(int state, String message, String userId, String token, String[] keyValues) {
        Log.d(TAG, "native loginResult");
        
        nativeLoginCallback(state, "", "", " ", keyValues);
    }

    public static void logoutCallback() {
        Log.d(TAG, "native logoutCallback");
        nativeLogoutCallback();
    }
    
    /**
     * These must be resolved from a loaded native library such as "game"; calling them before it
     * loads throws UnsatisfiedLinkError.
     */
    private static native void nativeLoginCallback(int state, String message, String userId, String token, String[] keyValues);
    private static native void nativeLogoutCallback();
    
    /**
     * Uses instance, so it is only valid once initQihooSDK has stored the activity.
     */
    public static void initSDK() {
        Matrix.init(instance);
    }
}
