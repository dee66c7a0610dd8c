/*
 * Posts a push message only while the game's process is not in the foreground: a start intent may
 * set the process name and carry the message, and a subclass draws the message in
 * popNotificationNow. Callers in the same process reach the instance through LocalBinder to change
 * the name later.
 */
package com.daltatec.pushservice;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

/**
 * Shows a push message that arrives in a start intent (extras "id", "title", "desc") unless the
 * game's process, named by the "Name" extra or setForgroundProcName, is in the foreground.
 */
public abstract class QdPushService 
extends Service {
	/**
	 * Stays null until a name is given; a null name matches no process, so messages are then
	 * always shown.
	 */
	private String mProcName = null;
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public QdPushService getService() {
			return QdPushService.this;
		}
	}

	protected abstract void popNotificationNow(int id, String title, String desc);

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setForgroundProcName(String name) {
		mProcName = name;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A START_STICKY restart can deliver a null intent, hence this check.
		if (intent != null) {
			if (intent.hasExtra("Name")) {
				mProcName = intent.getStringExtra("Name");
			}
			if (intent.hasExtra("title") && !isForeground()) {
				// A missing id becomes 0; title and desc are passed on as read, so desc may be
				// null.
				popNotificationNow(intent.getIntExtra("id", 0), intent.getStringExtra("title"), intent.getStringExtra("desc"));
			}
		}
		return START_STICKY;
	}

	private boolean isForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(mProcName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
