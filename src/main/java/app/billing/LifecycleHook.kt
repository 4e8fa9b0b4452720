/*
 * Lifecycle observer with two one-shot behaviours chosen by constructor. A hook built from a
 * listener clears BillingManager.purchaseCallback when its owner is destroyed. A hook built from a
 * Lifecycle posts TaskRunnable(1) on its first resume. Each hook removes itself once it has acted,
 * and the other callbacks do nothing.
 */
package app.billing

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.HandlerCompat
import app.tasks.TaskRunnable

class LifecycleHook : DefaultLifecycleObserver {
    // 0: watches a purchase listener; 1: waits for the first resume of a lifecycle
    val mode: Int
    val target: Any

    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) {
        mode = 1
        target = lifecycle
    }

    constructor(listener: Function3<*, *, *, *>) {
        mode = 0
        target = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (mode == 0) {
            // Only clear the listener if it is still the one this hook was created for
            if (BillingManager.purchaseCallback === target) {
                BillingManager.purchaseCallback = null
            }
            owner.lifecycle.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs TaskRunnable(1) on the main thread 500 ms later. On API 28+ the async handler's
        // messages are not held by sync barriers. The hook then detaches from its stored
        // lifecycle, so later resumes do nothing.
        if (mode != 0) {
            (if (Build.VERSION.SDK_INT >= 28) HandlerCompat.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper()))
                .postDelayed(TaskRunnable(1), 500L)
            (target as Lifecycle).removeObserver(this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
