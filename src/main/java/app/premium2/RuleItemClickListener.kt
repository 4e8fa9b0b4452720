/*
 * Handles a tap on a rule row by adding the row's entry to, or removing it from, a string set kept
 * in the fragment view model's settings preferences. onClick takes the owning AddRulesFragment
 * from the adapter and picks addRule or removeRule by mode. Each branch then switches on the
 * fragment's ruleType and the item's type. Every write follows the same order: copy the current
 * set, change the copy, store it under its key with apply, then push the re-read set into a
 * LiveData of the view model so observers redraw.
 */
package app.premium2

import android.view.View
import app.home.AddRulesFragment
import app.premium.RuleType
import com.pack.deeply.words.pages.bean.RuleItemInfo

/**
 * Adds a rule to (mode 0) or removes it from (any other mode) the stored lists.
 * Rule item types: "0" website, "1" site, "2" app.
 */
class RuleItemClickListener(
    private val adapter: RuleItemAdapter,
    private val ruleInfo: RuleItemInfo,
    private val mode: Int): View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws ClassCastException if the adapter's value is anything other than an
        // AddRulesFragment.
        val fragment = adapter.clickListener.value as AddRulesFragment
        if(mode == 0) {
            fragment.addRule(ruleInfo)
        } else {
            fragment.removeRule(ruleInfo)
        }
    }

    private fun AddRulesFragment.addRule(info: RuleItemInfo) {
        // Adding only happens on the unadded pages; on any other ruleType the else branch ignores
        // the tap.
        when(ruleType) {
            RuleType.TYPE_UNADDED_SKIP -> {
                // A website entry is not stored here: type "0" only opens addWebsiteDialog, while
                // "1" and "2" store info.packageName directly, and any other type does nothing.
                when (info.type) {
                    "0" -> addWebsiteDialog.show()
                    "1" -> {
                        val model = viewModel
                        val sitePrefs = model.settings
                        // The set is copied so the stored set is never changed in place; adding a
                        // name that is already present leaves the set as it was, though it is
                        // still written back.
                        val sites = sitePrefs.getSkipSites().toMutableSet()
                        sites.add(info.packageName)
                        sitePrefs.prefs.edit().putStringSet("sites_skip", sites).apply()
                        // Skip sites feed mutableSystemApps, and skip apps below feed
                        // mutableWhitelist.
                        model.mutableSystemApps.setValue(model.settings.getSkipSites())
                    }
                    "2" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val apps = rulePrefs.getSkipAddedApps().toMutableSet()
                        apps.add(info.packageName)
                        // The key must match the one getSkipAddedApps reads, or the new entry is lost
                        // on the next read.
                        rulePrefs.prefs.edit().putStringSet("added_apps_skip", apps).apply()
                        model.mutableWhitelist.setValue(rulePrefs.getSkipAddedApps())
                    }
                }
            }
            RuleType.TYPE_UNADDED_USE -> {
                // This mirrors the skip branch with the "_use" keys: sites feed mutableUserApps
                // and apps feed mutableBlacklist.
                when (info.type) {
                    "0" -> addWebsiteDialog.show()
                    "1" -> {
                        val model = viewModel
                        val sitePrefs = model.settings
                        val sites = sitePrefs.getUseSites().toMutableSet()
                        sites.add(info.packageName)
                        sitePrefs.prefs.edit().putStringSet("sites_use", sites).apply()
                        model.mutableUserApps.setValue(model.settings.getUseSites())
                    }
                    "2" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val apps = rulePrefs.getUseAddedApps().toMutableSet()
                        apps.add(info.packageName)
                        rulePrefs.prefs.edit().putStringSet("added_apps_use", apps).apply()
                        model.mutableBlacklist.setValue(rulePrefs.getUseAddedApps())
                    }
                }
            }
            else -> {}
        }
    }

    private fun AddRulesFragment.removeRule(info: RuleItemInfo) {
        // Removal only acts on the added pages, and any other ruleType ignores the tap; unlike
        // adding, a website of type "0" is removed at once with no dialog.
        when(ruleType) {
            RuleType.TYPE_ADDED_SKIP -> {
                when (info.type) {
                    "0" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val websites = rulePrefs.getSkipWebsites().toMutableSet()
                        // Removing a name that is not in the set leaves it unchanged, and the
                        // unchanged set is still stored.
                        websites.remove(info.packageName)
                        rulePrefs.prefs.edit().putStringSet("websites_skip", websites).apply()
                        // Skip websites feed mutableRecent.
                        model.mutableRecent.setValue(rulePrefs.getSkipWebsites())
                    }
                    "1" -> {
                        val model = viewModel
                        val sitePrefs = model.settings
                        val sites = sitePrefs.getSkipSites().toMutableSet()
                        sites.remove(info.packageName)
                        sitePrefs.prefs.edit().putStringSet("sites_skip", sites).apply()
                        model.mutableSystemApps.setValue(model.settings.getSkipSites())
                    }
                    "2" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val apps = rulePrefs.getSkipAddedApps().toMutableSet()
                        apps.remove(info.packageName)
                        rulePrefs.prefs.edit().putStringSet("added_apps_skip", apps).apply()
                        model.mutableWhitelist.setValue(rulePrefs.getSkipAddedApps())
                    }
                }
            }
            RuleType.TYPE_ADDED_USE -> {
                when (info.type) {
                    "0" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val websites = rulePrefs.getUseWebsites().toMutableSet()
                        websites.remove(info.packageName)
                        rulePrefs.prefs.edit().putStringSet("websites_use", websites).apply()
                        // Use websites feed mutableFavorites, the counterpart of mutableRecent on
                        // the skip side.
                        model.mutableFavorites.setValue(rulePrefs.getUseWebsites())
                    }
                    "1" -> {
                        val model = viewModel
                        val sitePrefs = model.settings
                        val sites = sitePrefs.getUseSites().toMutableSet()
                        sites.remove(info.packageName)
                        sitePrefs.prefs.edit().putStringSet("sites_use", sites).apply()
                        model.mutableUserApps.setValue(model.settings.getUseSites())
                    }
                    "2" -> {
                        val model = viewModel
                        val rulePrefs = model.settings
                        val apps = rulePrefs.getUseAddedApps().toMutableSet()
                        apps.remove(info.packageName)
                        rulePrefs.prefs.edit().putStringSet("added_apps_use", apps).apply()
                        model.mutableBlacklist.setValue(rulePrefs.getUseAddedApps())
                    }
                }
            }
            else -> {}
        }
    }
}
