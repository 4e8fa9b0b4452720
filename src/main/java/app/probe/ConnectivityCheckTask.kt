package app.probe

import com.pack.deeply.words.xray.XrayVpnService

// Acquires the lifecycle mutex; the caller is responsible for releasing it.
internal suspend fun XrayVpnService.connectivityCheckTask(): Boolean {
    // Suspends until the mutex is free, so the result is always true.
    lifecycleMutex.lock()
    return true
}
