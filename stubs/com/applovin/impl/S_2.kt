// Stand-in for a task of an SDK's internals under a name in no real artifact (the served SDK has
// it under another name): kind 3, the one AppUtils.initProxyNotification runs, hands the app's
// notifications to the platform's services as their delegate (or takes them back) and marks that
// done, then completes the given task. Called members only.
package com.applovin.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

class S_2(
    private val context: Context,
    private val enabled: Boolean,
    private val result: TaskCompletionSource<Any>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        try {
            if (kind != 3 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
            Tb.b_2.X(context).edit().putBoolean("proxy_notification_initialized", true).apply()
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            if (enabled) {
                manager.notificationDelegate = DELEGATE
            } else if (manager.notificationDelegate == DELEGATE) {
                manager.notificationDelegate = null
            }
        } finally {
            result.trySetResult(null)
        }
    }

    private companion object {
        const val DELEGATE = "com.google.android.gms"
    }
}
