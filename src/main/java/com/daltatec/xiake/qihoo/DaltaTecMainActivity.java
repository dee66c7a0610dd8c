/*
 * Hosts the Cocos2d-x game as its main activity and connects it to the game-center SDK and a push
 * service. onCreate stores the activity in a static field and hands it to PlatformHelper before
 * installing QihooPlatformSdk. It then both starts and binds PushService, so NotificationHelper
 * receives the service binder. onDestroy releases the binding and tears down the SDK, and
 * dispatchKeyEvent sends the back key to the SDK's exit dialog, whose result can end the process.
 */
package com.daltatec.xiake.qihoo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class DaltaTecMainActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared; getContext and the exit-dialog code dereference it, so
     * they must only run after onCreate.
     */
    private static DaltaTecMainActivity instance = null; 
    private static ServiceConnection mPushServiceConnection = null;
    private static String TAG = DaltaTecMainActivity.class.getName();
    
    public static Context getContext() { 
		return DaltaTecMainActivity.instance.getApplicationContext(); 
	}
    
    static {
        // Runs when the class loads, before any instance exists, so native methods in the game
        // library can be resolved.
        System.loadLibrary("game");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        DaltaTecMainActivity.instance = this;
        
        // Must come first, because it records this activity as PlatformHelper's launch context and
        // calls Matrix.init with it.
        PlatformHelper.initQihooSDK(this);
        PlatformHelper.init(new QihooPlatformSdk(this));
        
        Intent serviceIntent = new Intent(this, PushService.class);
        
        serviceIntent.putExtra("Name", DaltaTecMainActivity.class.getPackage().getName());
        // Starting the service as well as binding it keeps it running after onDestroy unbinds.
        startService(serviceIntent);
        
        mPushServiceConnection = new ServiceConnection() {   
            @Override  
            public void onServiceDisconnected(ComponentName name) {  
            	NotificationHelper.setNotificationService(name, null);
                return;  
            }  
              
            @Override  
            public void onServiceConnected(ComponentName name, IBinder service){  
            	NotificationHelper.setNotificationService(name, service);
            	NotificationHelper.setForgroundProcName("com.daltatec.xiake.qihoo");
                return;  
            }  
        };
		bindService(serviceIntent, mPushServiceConnection, BIND_AUTO_CREATE);
    }
    
	@Override    
	protected void onDestroy() {
		super.onDestroy();
		NotificationHelper.unbindService();	
		if (mPushServiceConnection != null) {
			unbindService(mPushServiceConnection);
			mPushServiceConnection = null;
		}
		Matrix.destroy(this);
		
		return;
	}

	@Override    
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		boolean done = true;
		// The back key is always consumed, down and up alike, because done stays true; only the
		// first down event (repeat count 0) opens the dialog, so holding the key opens it once.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
				if(keyEvent.getRepeatCount() == 0){
					// Show the 360 SDK exit dialog
					Bundle bundle = new Bundle();
					bundle.putBoolean("screen_orientation", true);
					bundle.putInt("function_code", 2050);
					Intent intent = new Intent(DaltaTecMainActivity.instance, ContainerActivity.class);
					intent.putExtras(bundle);
					Matrix.invokeActivity(DaltaTecMainActivity.instance, intent, new IDispatcherCallback(){
						@Override
						public void onFinished(String data) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								int which = jsonObject.optInt("which");
								switch (which) {
									case 1:
										break;
									// A which of 2 finishes the activity and kills the process; 1
									// or any other value leaves the game running.
									case 2:
										finish();
										android.os.Process.killProcess(android.os.Process.myPid());
										break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} else {
			done = super.dispatchKeyEvent(keyEvent);
		}
		return done;
	}
	
}
