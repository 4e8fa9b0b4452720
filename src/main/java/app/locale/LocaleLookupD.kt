package app.locale

import java.util.Locale

/**
 * Matches (Locale) -> LocaleIpInfo, so ::LocaleLookupD works as a function reference.
 */
suspend fun LocaleLookupD(locale: Locale): LocaleIpInfo = LocaleLookup.fetchFromIpApiCo(locale)
