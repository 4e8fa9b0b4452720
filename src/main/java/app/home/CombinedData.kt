/*
 * Bundles the full app and site rule lists with the identifier sets already added, kept as
 * separate skip and use sets for each category.
 */
package app.home

import com.pack.deeply.words.pages.bean.RuleItemInfo

data class CombinedData(
    val allApps: List<RuleItemInfo>,
    val allSites: List<RuleItemInfo>,
    val addedAppsSkip: Set<String>,
    val addedAppsUse: Set<String>,
    val addedSitesSkip: Set<String>,
    val addedSitesUse: Set<String>,
    val addedWebsitesSkip: Set<String>,
    val addedWebsitesUse: Set<String>
)
