package com.velvovik.internal.services

import android.content.Context
import android.preference.PreferenceManager
import com.velvovik.mediation.PrivacyInfo

/**
 * Reads the user's choices from where consent tools keep them, the IAB keys of the app's default
 * preferences: GDPR consent (TCF v2: IABTCF_gdprApplies and purpose 1 of IABTCF_PurposeConsents)
 * and the US privacy string (IABUSPrivacy_String, whose third letter is the opt-out of sale).
 */
class PrivacyService(private val context: () -> Context?) : PrivacyInfo {

    private fun prefs() = context()?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    private fun read(key: String): Any? = try {
        prefs()?.all?.get(key)
    } catch (e: Throwable) {
        null
    }

    /** Privacy choices can be read once the SDK has the application's context. */
    fun isEnabled(): Boolean = context() != null

    /** Whether the user's consent (or that none is needed) is known. */
    fun isConsentKnown(): Boolean = getUserConsent(0) != null

    /** IABTCF_gdprApplies: 1 when GDPR applies, 0 when not, -1 when unknown. */
    val regulationState: Int
        get() = read("IABTCF_gdprApplies")?.toString()?.toIntOrNull() ?: -1

    /** Whether GDPR applies to the user, so consent must be asked (IABTCF_gdprApplies is 1). */
    fun e(): Boolean = regulationState == 1

    /** The TCF consent string (IABTCF_TCString), null when no consent tool stored one. */
    val consentString: String?
        get() = (read("IABTCF_TCString") as? String)?.ifEmpty { null }

    val tcfConsentString: String?
        get() = consentString

    /** Outside GDPR there is nothing to consent to; within it purpose 1 (storage) decides. */
    override fun getUserConsent(networkId: Int): Boolean? {
        val applies = read("IABTCF_gdprApplies")?.toString() ?: return null
        if (applies != "1") return true
        val purposes = read("IABTCF_PurposeConsents") as? String ?: return null
        return purposes.startsWith("1")
    }

    override fun isDoNotSell(): Boolean? {
        val usPrivacy = read("IABUSPrivacy_String") as? String ?: return null
        if (usPrivacy.length < 3 || usPrivacy[2] == '-') return null
        return usPrivacy[2] == 'Y'
    }

    /** The app names no audience of children, so the restriction is unknown. */
    override fun isCoppaRestricted(): Boolean? = null
}
