/*
 * Posts push notifications for QdPushService; each one reopens the main activity when tapped.
 */
package com.daltatec.xiake.qihoo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.daltatec.pushservice.QdPushService;

public class PushService 
extends QdPushService
{
	@Override
	protected void popNotificationNow(int id, String title, String desc) {	
		Notification n = new Notification();	
		n.flags |= Notification.FLAG_SHOW_LIGHTS; 
		n.flags |= Notification.FLAG_AUTO_CANCEL; 
		n.defaults=Notification.DEFAULT_ALL;
		n.icon = R.drawable.icon;
		n.when = System.currentTimeMillis();
		
		Intent intent = new Intent(this,DaltaTecMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and flags 0 give every notification the same PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,0);
		
		n.setLatestEventInfo(this,title,desc,contentIntent);
		
		// A repeated id replaces the earlier notification instead of adding one.
		getNotificationManager().notify(id, n);
	}
}
