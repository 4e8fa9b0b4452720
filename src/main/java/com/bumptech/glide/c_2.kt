package com.bumptech.glide

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import app.network.PlanRepository
import app.pay.PayInfoStore
import com.pack.deeply.words.pages.bean.PayInfo
import prefs.PrefsHolder

/** Back-press callbacks of the screens, the prefs store under a second name, and the pay pages' plans. */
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

    /**
     * The plans the pay pages offer (the remote config group's); with [withFallback], the products
     * the pay pages name stand in while the group has none.
     */
    @JvmStatic
    fun Q(withFallback: Boolean): List<PayInfo> =
        PlanRepository.plans.ifEmpty { if (withFallback) PayInfoStore.fallbackProducts() else emptyList() }
}
