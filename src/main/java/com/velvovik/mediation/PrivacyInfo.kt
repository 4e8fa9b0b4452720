package com.velvovik.mediation

/** The user's privacy choices as the adapters pass them on to their networks. */
interface PrivacyInfo {
    /** Whether the user consents to the network [networkId]'s data use; null when unknown. */
    fun getUserConsent(networkId: Int): Boolean?

    /** Whether the user opted out of the sale of personal data (CCPA); null when unknown. */
    fun isDoNotSell(): Boolean?

    /** Whether the app is restricted as directed to children (COPPA); null when unknown. */
    fun isCoppaRestricted(): Boolean?
}
