/*
 * Starts PushService each time a broadcast this receiver is registered for arrives.
 */
package com.daltatec.xiake.qihoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushRegistrationReceiver 
extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context, PushService.class);
		context.startService(in);
		return;
	}
}
