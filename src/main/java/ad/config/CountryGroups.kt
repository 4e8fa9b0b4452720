/*
 * Sorts a country code into ad group A, C or B (everything else), using two country sets that
 * remote config can replace at runtime. RemoteAdConfigStore passes each parsed config here, and
 * its currentGroup lookup relies on the group name resolved here.
 */
package ad.config

import com.bumptech.glide.e_2
import java.util.Locale

object CountryGroups {
    /**
     * Volatile so that a set swapped in by updateCountrySets is seen by readers on other threads.
     */
    @Volatile
    var groupACountries: Set<String> = setOf(
        "IN", "ID", "BD", "PK", "PH", "VN", "MM", "TH", "MY", "LA", "KH", "NP",
        "EG", "NG", "KE", "GH", "TZ", "TR", "BR", "CO", "MX",
    )

    @Volatile
    var groupCCountries: Set<String> = setOf(
        "US", "CA", "GB", "DE", "FR", "NL", "SE", "NO", "DK", "FI", "CH", "ES",
        "IT", "JP", "KR", "SG", "AU", "NZ", "HK", "TW",
    )

    fun resolveCountryGroup(countryIso: String?): String {
        // Trimming and upper-casing first means " in" matches "IN" and resolves to "A".
        val normalized = countryIso?.trim()?.uppercase(Locale.ROOT)
        val group = when {
            normalized == null -> "B"
            normalized in groupACountries -> "A"
            normalized in groupCCountries -> "C"
            else -> "B"
        }
        // Persist the resolved group and return the stored value
        e_2.i().i("ad_country_group", group)
        return e_2.i().e("ad_country_group", "B")
    }

    fun updateCountrySets(config: RemoteAdConfig) {
        config.groups["A"]?.countries?.let {
            val normalized = normalizeCountries(it)
            // A group that is missing, has no country list, or normalizes to an empty set keeps
            // its current set, so a config cannot empty a group.
            if (normalized.isNotEmpty()) groupACountries = normalized
        }
        config.groups["C"]?.countries?.let {
            val normalized = normalizeCountries(it)
            if (normalized.isNotEmpty()) groupCCountries = normalized
        }
    }

    /**
     * Drops blank entries and collapses duplicates, keeping first-seen order; [" us", "US", ""]
     * yields {US}.
     */
    fun normalizeCountries(countries: List<String>): LinkedHashSet<String> {
        val normalized = LinkedHashSet<String>(countries.size)
        for (country in countries) {
            country.trim().takeIf { it.isNotEmpty() }?.let {
                normalized.add(it.uppercase(Locale.ROOT))
            }
        }
        return normalized
    }
}
