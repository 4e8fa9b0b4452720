// Stand-in for the AppsFlyer SDK's MediationNetwork (6.15+, not served): the mediation an ad
// revenue came through.
package com.appsflyer

enum class MediationNetwork {
    GOOGLE_ADMOB,
    CUSTOM_MEDIATION,
}
