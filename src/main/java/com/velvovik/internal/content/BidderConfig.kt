package com.velvovik.internal.content

import ads.AdError
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.MediationAdapter

/**
 * One network's config (its source id and string settings) and the state of its init: requests
 * that need the network wait here until the adapter reports the init's outcome; then they load,
 * or fail with the init's error.
 */
class BidderConfig(private val adapter: MediationAdapter) : AdContent(null), AdapterRequest {

    /** The network's source id; -1 until the engine resolves the adapter. */
    @JvmField
    var id: Int = -1

    /** Which network the config is for: its source id. */
    val networkType: Int
        get() = id

    /** Why the network cannot serve ads; null while it can. */
    @JvmField
    var error: AdError? = null

    @JvmField
    var mediation: MediationInstance? = null

    private var state = STATE_NONE
    private val waiting = ArrayList<AdLoadRequest>()

    val isLogEnabled: Boolean
        get() = ServiceRegistry.isLogEnabled()

    /** A setting of the network: its own extras, else those of the unit it was started for. */
    override fun getExtra(key: String): Any? = super.getExtra(key) ?: mediation?.getExtra(key)

    fun getIntSetting(defaultValue: Int, key: String): Int =
        getExtra(key)?.toString()?.trim()?.toIntOrNull() ?: defaultValue

    fun optInt(defaultValue: Int, key: String): Int = getIntSetting(defaultValue, key)

    /** The network's app key from the settings ("ApplicationID"), or null when it is not set. */
    fun getAppKeyOrNull(): String? = getExtra("ApplicationID")?.toString()?.ifEmpty { null }

    /** The network's id for the app (its app key), as the bidders name it. */
    val identifier: String?
        get() = getAppKeyOrNull()

    /** The [key] setting as text, or null when it is not set or empty. */
    fun optString(key: String): String? = getExtra(key)?.toString()?.ifEmpty { null }

    /**
     * Gives this config to be initialized when the network has not been started yet (the caller
     * adds the request's extras and calls initialize); null when it has. The request loads once
     * the network is ready: at once when it already is, else when its init succeeds.
     */
    fun prepare(casId: String, request: AdLoadRequest): BidderConfig? {
        val current = synchronized(waiting) {
            val before = state
            if (before == STATE_NONE || before == STATE_STARTED) {
                waiting.add(request)
                state = STATE_STARTED
            }
            before
        }
        return when (current) {
            STATE_NONE -> this
            STATE_READY -> {
                request.startLoad()
                null
            }
            STATE_FAILED -> {
                request.onError(error ?: AdError(7, null))
                null
            }
            else -> null
        }
    }

    /** The task that starts the network for [casId] ([request] then waits for it), or null once started. */
    fun findInitTask(casId: String, request: AdLoadRequest?): Thread? {
        var before = STATE_NONE
        val start = synchronized(waiting) {
            before = state
            if (request != null && (before == STATE_NONE || before == STATE_STARTED)) waiting.add(request)
            if (state == STATE_NONE) {
                state = STATE_STARTED
                true
            } else false
        }
        if (request != null && before == STATE_READY) request.startLoad()
        if (request != null && before == STATE_FAILED) request.onError(error ?: AdError(7, null))
        return if (start) Thread({ initialize() }, "CAS init $casId") else null
    }

    fun initialize() {
        adapter.initRequest = this
        try {
            adapter.initAds(this)
        } catch (e: Throwable) {
            onError(AdError(0, e.toString()))
        }
    }

    fun onInitSuccess() {
        val requests = finish(STATE_READY, null)
        for (request in requests) request.startLoad()
    }

    fun onError(error: AdError) {
        val requests = finish(STATE_FAILED, error)
        for (request in requests) request.onError(error)
    }

    private fun finish(newState: Int, newError: AdError?): List<AdLoadRequest> = synchronized(waiting) {
        state = newState
        error = newError
        val requests = ArrayList(waiting)
        waiting.clear()
        requests
    }

    private companion object {
        const val STATE_NONE = 0
        const val STATE_STARTED = 1
        const val STATE_READY = 2
        const val STATE_FAILED = 3
    }
}
