package com.bumptech.glide

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Watches the soft keyboard of a screen while the screen lives. */
object LifecycleHelper {

    /**
     * Calls onChange with true and the keyboard's height when the keyboard opens, and with false
     * and 0 when it closes, until the activity is destroyed.
     */
    fun <T> observeLifecycle(activity: T, onChange: (Boolean, Int) -> Any?) where T : Activity, T : LifecycleOwner {
        val content = activity.findViewById<android.view.View>(android.R.id.content)
        var shown = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(content) ?: return@OnGlobalLayoutListener
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible != shown) {
                shown = visible
                onChange(visible, if (visible) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }
}
