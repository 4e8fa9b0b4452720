/*
 * Exposes rule settings as LiveData: skip and use sets for added apps, sites and websites are read
 * once from RulePreferences at construction, and the installed-app list arrives later from a flow.
 * Each mutable field and its public partner refer to the same LiveData object. Construction gets
 * the shared RuleRepository, creating it once under a lock. It then starts two coroutines: one
 * calls loadList, and the other collects proxyRepo.installedApps on the IO dispatcher through
 * StateCollector kind 0, which posts each list to mutableAllowed.
 */
package app.premium

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.telsalia.AppUtils
import app.telsalia.InstalledAppsRepository
import app.telsalia.RulePreferences
import app.telsalia.RuleRepository
import com.pack.deeply.words.pages.bean.RuleItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSettingsViewModel(context: Context) : ViewModel() {
    val settings: RulePreferences
    val proxyRepo: InstalledAppsRepository
    val mutableAllowed: MutableLiveData<List<*>>
    val allowed: MutableLiveData<List<*>>
    val mutableWhitelist: MutableLiveData<Set<String>>
    val mutableBlacklist: MutableLiveData<Set<String>>
    val whitelist: MutableLiveData<Set<String>>
    val blacklist: MutableLiveData<Set<String>>
    val appInfoRepo: RuleRepository
    val mutableSelected: MutableLiveData<List<RuleItemInfo>>
    val selected: MutableLiveData<List<RuleItemInfo>>
    val mutableSystemApps: MutableLiveData<Set<String>>
    val mutableUserApps: MutableLiveData<Set<String>>
    val systemApps: MutableLiveData<Set<String>>
    val userApps: MutableLiveData<Set<String>>
    val mutableRecent: MutableLiveData<Set<String>>
    val mutableFavorites: MutableLiveData<Set<String>>
    val recent: MutableLiveData<Set<String>>
    val favorites: MutableLiveData<Set<String>>

init {
        settings = RulePreferences.getInstance(context)
        proxyRepo = AppUtils.getConfigStore(context)
        mutableAllowed = MutableLiveData()
        // allowed is the same object as mutableAllowed, so a value posted to one is seen by
        // observers of the other.
        allowed = mutableAllowed
        // p0 and p01 are reused further down for the website sets, so they hold the added-app
        // values only until those LiveData objects are built.
        var p0 = settings.getSkipAddedApps()
        mutableWhitelist = MutableLiveData<Set<String>>(p0)
        var p01 = settings.getUseAddedApps()
        mutableBlacklist = MutableLiveData<Set<String>>(p01)
        whitelist = mutableWhitelist
        blacklist = mutableBlacklist
        // Double-checked lazy creation of the shared rule repository.
        var repo = RuleRepository.instance
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two view models built at the same time from each creating and storing a
        // repository.
        if (repo == null) {
            synchronized(RuleRepository) {
                var repo2 = RuleRepository.instance
                if (repo2 == null) {
                    // The application context is stored, so the shared repository is not tied to
                    // the lifetime of the context passed in here.
                    var applicationContext = context.applicationContext
                    repo2 = RuleRepository(applicationContext)
                    RuleRepository.instance = repo2
                }
                repo = repo2
            }
        }

        // repo cannot be null here: it was either read as non-null above or assigned inside the
        // lock.
        appInfoRepo = repo!!
        mutableSelected = MutableLiveData()
        selected = mutableSelected
        val compat = settings.getSkipSites()
        mutableSystemApps = MutableLiveData<Set<String>>(compat)
        var compat7 = settings.getUseSites()
        mutableUserApps = MutableLiveData<Set<String>>(compat7)
        systemApps = mutableSystemApps
        userApps = mutableUserApps
        p0 = settings.getSkipWebsites()
        mutableRecent = MutableLiveData<Set<String>>(p0)
        p01 = settings.getUseWebsites()
        mutableFavorites = MutableLiveData<Set<String>>(p01)
        recent = mutableRecent
        favorites = mutableFavorites
        viewModelScope.launch {
            loadList()
        }
        // Collection runs off the main thread, which is why the kind 0 collector uses postValue
        // rather than setting the value directly.
        viewModelScope.launch(Dispatchers.IO) {
            proxyRepo.installedApps.collect(StateCollector(this@AppSettingsViewModel, 0))
        }
    }

}
