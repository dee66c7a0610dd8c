/*
 * Holds the push service bound in this process in a static field, so engine code can pass it the
 * foreground process name.
 */
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

import com.daltatec.pushservice.QdPushService;

/**
 * Keeps the bound push service, reached through its binder in the same process.
 */
public class NotificationHelper {
    private static QdPushService mService = null;

    public static void setNotificationService(ComponentName name, IBinder service) {
        if (service == null) {
            mService = null;
            return ;
        }
        // A binder that is not a LocalBinder, such as a proxy from another process, makes this
        // cast throw.
        mService = ((QdPushService.LocalBinder) service).getService();
    }

    public static void setForgroundProcName(String name) {
        if (mService != null) {
            mService.setForgroundProcName(name);
        }
    }

    public static void unbindService() {
        mService = null;
    }
}
