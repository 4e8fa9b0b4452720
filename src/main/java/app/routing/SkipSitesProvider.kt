package app.routing

import android.content.Context
import app.telsalia.RulePreferences

/** The sites the routing rules leave out of the tunnel, as the rule preferences store them. */
class SkipSitesProvider private constructor() {
    fun getSkipSites(context: Context): Set<String> = RulePreferences(context).getSkipSites()

    companion object {
        @JvmField
        val instance = SkipSitesProvider()
    }
}
