/*
 * Keeps the launchable apps that request INTERNET, except this app itself, as RuleItemInfo entries
 * in a StateFlow. Construction starts a background job on its own IO scope that loads the stored
 * list into state. fetchConfig runs the load-or-scan step on the IO dispatcher and passes reload
 * through. loadInstalledApps does the scan: it asks PackageManager for packages with their
 * permissions, filters them, labels each one and sorts the result.
 */
package app.telsalia

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.pack.deeply.words.pages.bean.RuleItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledAppsRepository(val context: Context) {
    private val packageManager: PackageManager = context.packageManager
    @JvmField
    val store = RulePreferences.getInstance(context)
    @JvmField
    val state: MutableStateFlow<List<RuleItemInfo>> = MutableStateFlow(emptyList())
    /**
     * Read-only view of state; writes go through the mutable state field.
     */
    val installedApps = state.asStateFlow()

    init {
        // SupervisorJob keeps one failing child from cancelling this scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            state.let { m ->
                cacheRefresh(m, this@InstalledAppsRepository)
            }
        }
    }

    suspend fun fetchConfig(reload: Boolean) = withContext(Dispatchers.IO) {
        installedApps.let { f ->
            f.loadCachedList(reload, this@InstalledAppsRepository)
        }
    }

    companion object {
        @Volatile
        internal var instance: InstalledAppsRepository? = null

        fun loadInstalledApps(repo: InstalledAppsRepository): List<RuleItemInfo> {
            // GET_PERMISSIONS makes requestedPermissions filled in; without it that array is null
            // and every package would be dropped below.
            val installed: MutableList<PackageInfo> = repo.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            val filtered = mutableListOf<PackageInfo>()
            for (info in installed) {
                val perms = info.requestedPermissions
                if (perms != null && perms.contains("android.permission.INTERNET")) {
                    if (info.packageName != repo.context.packageName) {
                        // A package with no launcher activity has no launch intent and is left
                        // out.
                        val launch = repo.packageManager.getLaunchIntentForPackage(info.packageName)
                        if (launch != null) {
                            filtered.add(info)
                        }
                    }
                }
            }
            val items = filtered.map { info ->
                val pkg = info.packageName!!
                // When applicationInfo is null, toString on the null label yields the text "null".
                val label = info.applicationInfo?.loadLabel(repo.packageManager).toString()
                RuleItemInfo("2", pkg, label)
            }
            return items.sortedWith(SortComparator(1))
        }
    }
}

/** Runs [CacheRefreshAction]: the stored apps list into [state]. */
internal suspend fun CoroutineScope.cacheRefresh(state: MutableStateFlow<List<RuleItemInfo>>, repository: InstalledAppsRepository): Any? {
    @Suppress("UNCHECKED_CAST")
    return (CacheRefreshAction(repository, null) as suspend (CoroutineScope) -> Any?).invoke(this)
}

/** Runs [LoadCachedListAction]: the apps list, from the store while fresh, else scanned anew. */
internal suspend fun StateFlow<List<RuleItemInfo>>.loadCachedList(reload: Boolean, repository: InstalledAppsRepository): Any? =
    coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (LoadCachedListAction(reload, repository, null) as suspend (CoroutineScope) -> Any?).invoke(this)
    }
