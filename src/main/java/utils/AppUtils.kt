package utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.async.AppPrefs
import app.async.CodecUtils
import core.AppGlobals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** App-wide values the reward, offer and World Cup screens read. */
object AppUtils {

    /** Rewarded ads watched today over all levels (reset with the per-level counts each day). */
    fun rewardedWatchedTotal(): Int = com.bumptech.glide.c_2.O().getInt("rewarded_watched_total_num", 0)

    /** Network time minus local time in ms. */
    fun serverTimeOffset(): Long = AppGlobals.timeOffset()

    /** How a purchase on a pay screen ended. */
    sealed class PurchaseState {
        object Success : PurchaseState()
    }

    /** Purchase results as the pay screens' purchase listener hears them. */
    val purchaseState = MutableSharedFlow<PurchaseState>(extraBufferCapacity = 1)

    /** Runs [collect] on each value of [flow] while [owner]'s lifecycle scope lives. */
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, collect: (T) -> Unit) {
        owner.lifecycleScope.launch { flow.collect { collect(it) } }
    }

    /** The app's language tag ("en" until one is chosen). */
    fun language(): String = AppPrefs.getAppLanguage()

    /** This device's key (ANDROID_ID), as the backend knows it. */
    fun deviceId(): String = CodecUtils.cryptoKey

    fun userId(): String = AppPrefs.getUserId()

    /** The signed-in user's info, as the JSON the backend gave ("" before sign-in). */
    fun configJson(): String = AppPrefs.getUserInfo()
}
