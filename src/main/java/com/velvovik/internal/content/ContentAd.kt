package com.velvovik.internal.content

import ads.AdError
import android.util.Log
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.mediation.MediationLogSource
import common.Logs

/**
 * What a load request carries besides its ad: the manager's id (casId), the mediation instance it
 * loads for, its own extras (guarded by [lock]) and when the load started.
 */
abstract class ContentAd(@JvmField var casId: String) : MediationLogSource {

    @JvmField
    val lock = Any()

    @JvmField
    var mediation: MediationInstance? = null

    /** The request's own extras, e.g. a bid's "cas_bid_crid" or "cas_loss_url"; shared by copies. */
    @JvmField
    var extras: HashMap<String, String>? = null

    /** When the current load started (epoch millis); 0 before any load. */
    @JvmField
    var loadStartTime: Long = 0L

    /** A value of the request's own extras. */
    fun findExtra(key: String): Any? = synchronized(lock) { extras?.get(key) }

    open fun getExtra(key: String): Any? = findExtra(key)

    /** Sets one of the request's own extras (kept as text, like the others). */
    fun putExtra(value: Any, key: String) {
        synchronized(lock) {
            val map = extras ?: HashMap<String, String>().also { extras = it }
            map[key] = value.toString()
        }
    }

    /** An extra read as a number, or [defaultValue] when it is not set or no number. */
    fun getExtraInt(defaultValue: Int, key: String): Int =
        getExtra(key)?.toString()?.trim()?.toIntOrNull() ?: defaultValue

    /** The label of the mediation instance the request loads for, or "" without one. */
    fun label(): String = mediation?.label ?: ""

    /** Logs the request's failure; subclasses then tell who waits for the request. */
    open fun onError(error: AdError) {
        if (Logs.isLoggable(this, Log.DEBUG)) {
            Logs.log(this, "$logTag: Failed: $error", Log.DEBUG)
        }
    }

    /** Milliseconds since the load started; -1 when no load was started. */
    fun loadDuration(): Long =
        if (loadStartTime == 0L) -1L else System.currentTimeMillis() - loadStartTime
}
