/*
 * Holds one mediation unit's configuration: a source resolved from a JSON id or passed in
 * directly, plus a label, a raw settings string and a level. parseSettings turns the settings
 * string into parsedSettings when called, and buildName joins the source name and label for logs
 * and toString. sourceFor maps a few fixed ids directly, then reuses or creates an entry in the
 * shared MediationConstants registry under its lock.
 */
package com.velvovik.internal.mediation

import android.support.v4.media.session.SourceLookup
import android.util.Log
import com.bumptech.glide.e_2
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationUnitInfo
import helpers.AnalyticsHelper
import app.util2.CommonHelpers
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class MediationInstance : AdContent, MediationUnitInfo {

    val source: MediationConstants
    val label: String
    val settings: String
    val level: Int

    /**
     * Missing fields fall back to an empty label, an empty settings string and level 0.
     */
    constructor(json: JSONObject) : super(null) {
        source = sourceFor(json)
        label = json.optString("label")
        settings = json.optString("settings")
        level = json.optInt("lvl", 0)
    }

    constructor(
        source: MediationConstants,
        label: String = "",
        settings: String = "",
        level: Int = 0
    ) : super(null) {
        this.source = source
        this.label = label
        this.settings = settings
        this.level = level
    }

    override fun parseSettings() {
        val logger = ServiceRegistry
        val error = "Invalid json ${buildName()}: $settings"

        try {
            // Empty settings give null. A JSON value that is not an object, such as an array, is
            // rejected, and any failure is reported with the raw settings while parsedSettings
            // keeps its previous value.
            parsedSettings = if (settings.isNotEmpty()) {
                val value = JSONTokener(settings).nextValue()
                if (value !is JSONObject) {
                    throw JSONException("Unterminated object")
                }
                CommonHelpers.jsonToLowerCaseMap(value)
            } else {
                null
            }
        } catch (e: Throwable) {
            e_2.J(e, AnalyticsHelper.appendChar(error, ' '), logger, Log.ERROR)
        }
    }

    fun buildName(): String {
        // A source named Net with label top gives Net_top; an empty label gives just Net.
        return if (label.isEmpty()) {
            source.name
        } else {
            "${source.name}_$label"
        }
    }

    override fun toString(): String {
        return buildName()
    }

    override fun getLabelText(): String = label

    companion object {
        private fun sourceFor(json: JSONObject): MediationConstants {
            val id = json.optInt("id", -1)

            // These ids return fixed sources before the registry is consulted, so they are never
            // registered.
            when (id) {
                14 -> return MediationConstants.duplicateSource
                29 -> return MediationConstants.remappedSource
                53 -> return MediationConstants.duplicateSource
                67 -> return SourceLookup.sourceByCode(2)
                68 -> return SourceLookup.sourceByCode(26)
            }

            return synchronized(MediationConstants.lock) {
                // getOrNull covers both the missing id -1 and ids beyond the list; both fall
                // through to create an entry.
                val bySource = MediationConstants.registered.getOrNull(id)
                if (bySource != null) return bySource

                val network = json.opt("net")?.toString()
                val source = if (network == "AdMob") {
                    MediationConstants(30, id, "DSPExchange", null, null)
                } else {
                    // A known network is returned without registering it by id
                    if (network != null) {
                        SourceLookup.sourceByName(network)?.let { return it }
                    }
                    MediationConstants(32, id, network ?: "Custom", null, null)
                }

                // Negative ids are not stored. Otherwise the list is padded with nulls first; for
                // example, id 5 with size 2 adds four nulls before setting index 5.
                if (id >= 0) {
                    MediationConstants.registered.run {
                        while (size <= id) add(null)
                        set(id, source)
                    }
                }

                source
            }
        }
    }
}
