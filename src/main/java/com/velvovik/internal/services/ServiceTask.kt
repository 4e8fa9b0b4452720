package com.velvovik.internal.services

import android.util.Log
import common.Logs

/**
 * A failure report for the mediation's server, run in the background: [kind] says what failed
 * (4 a source with an invalid configuration, 16 a banner that could not render, 128 a show that failed inside
 * the mediation) and [fields] what the caller knew of it. The server is not part of the app, so
 * the report goes to the log.
 */
class ServiceTask private constructor(@JvmField val kind: Int, private val fields: List<Any?>) : Runnable {

    constructor(kind: Int, unitId: String, error: ads.AdError, format: com.velvovik.sdk.AdFormat, id: Any?, extra: Any?, flags: Int) :
        this(kind, listOf(unitId, error, format.label, id, extra, flags))

    constructor(kind: Int, owner: Any?, details: Any?, data: Any?, error: ads.AdError?) :
        this(kind, listOf(owner, details, data, error))

    override fun run() {
        Logs.log(this, "Report $kind: " + fields.joinToString(", "), Log.DEBUG)
    }
}
