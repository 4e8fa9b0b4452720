// Stand-in for two calls outlined into the Facebook SDK's internal package (an obfuscated class in
// no served artifact) that SpeedTestService makes while it sets up its notification channel;
// without the SDK's class there is nothing more for them to do.
package com.facebook.internal

import android.app.NotificationChannel

object a_2 {
    @JvmStatic
    fun q() {}

    @JvmStatic
    fun r(channel: NotificationChannel) {}
}
