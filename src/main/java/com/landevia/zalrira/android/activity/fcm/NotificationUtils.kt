package com.landevia.zalrira.android.activity.fcm

import android.app.ActivityManager
import android.content.Context

/**
 * Notification helpers of the push service.
 */
class NotificationUtils {

    companion object {
        /**
         * True unless a process of this app is running in the foreground.
         */
        @JvmStatic
        fun isAppIsInBackground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses ?: return true
            for (process in processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (pkg in process.pkgList) {
                        if (pkg == context.packageName) return false
                    }
                }
            }
            return true
        }
    }
}
