package com.bumptech.glide

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import prefs.PrefsHolder

/** Back-press callbacks of the screens, and the prefs store under a second name. */
object c_2 {

    /**
     * Adds an enabled back callback to the dispatcher, tied to the owner's lifecycle when there is
     * one; [defaults] marks the arguments the caller left at their defaults.
     */
    @JvmStatic
    fun a(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner?,
        onBackPressed: (OnBackPressedCallback) -> Unit,
        defaults: Int
    ): OnBackPressedCallback = dispatcher.addCallback(owner) { onBackPressed(this) }

    /** Back on the activity runs [onBack] instead of the default finish, while it lives. */
    @JvmStatic
    fun q(activity: ComponentActivity, onBack: () -> Unit): OnBackPressedCallback =
        activity.onBackPressedDispatcher.addCallback(activity) { onBack() }

    /** The app's prefs store (as e_2.i()). */
    @JvmStatic
    fun O(): PrefsHolder = e_2.i()
}
