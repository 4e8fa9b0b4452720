package app.home

/**
 * Lists keep order and duplicates, while the string sets collapse duplicates.
 */
data class CombinedData<T1, T2>(
    val allApps: List<T1>,
    val allSites: List<T2>,
    val addedAppsSkip: Set<String>,
    val addedAppsUse: Set<String>,
    val addedSitesSkip: Set<String>,
    val addedSitesUse: Set<String>,
    val addedWebsitesSkip: Set<String>,
    val addedWebsitesUse: Set<String>
)
