/*
 * Serves a fixed list of ten routing rules, each pairing a geosite or geoip code with a display
 * label. The repository gets the shared RulePreferences through AppUtils. fetchRules reads nothing
 * from those preferences or the network; it only returns the built-in list on the IO dispatcher.
 */
package app.telsalia

import android.content.Context
import com.pack.deeply.words.pages.bean.RuleItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class RuleRepository(context: Context) {
    val prefs = AppUtils.getRulePreferences(context)

    init {
        MutableStateFlow(defaultRules)
    }

    /**
     * runCatching only reads an existing list here, so the Result is always a success holding
     * defaultRules.
     */
    suspend fun fetchRules(): Result<List<RuleItemInfo>> = withContext(Dispatchers.IO) {
        runCatching { defaultRules }
    }

    companion object {
        @Volatile var instance: RuleRepository? = null

        /**
         * Holds the same ten codes as defaultRules, but in a different order.
         */
        val geoSiteCodes = listOf(
            "geosite-category-ru", "geosite-category-ir", "geosite-category-tm", "geoip-ai",
            "geoip-google",   "geoip-ph", "geoip-netflix", "geoip-facebook", "geoip-telegram",
            "geoip-twitter"
        )

        /**
         * Every entry passes "1" as its first argument, followed by the rule code and the label
         * shown to the user.
         */
        val defaultRules = listOf(
            RuleItemInfo("1","geosite-category-ir","All Iran Sites"),
            RuleItemInfo("1","geosite-category-tm","All Turk Sites"),
            RuleItemInfo("1","geosite-category-ru","All Russia Sites"),
            RuleItemInfo("1","geoip-ai","AI Sites"),
            RuleItemInfo("1","geoip-google","Google & Youtube"),
            RuleItemInfo("1","geoip-ph","Pornhub"),
            RuleItemInfo("1","geoip-netflix","Netflix"),
            RuleItemInfo("1","geoip-facebook","Facebook"),
            RuleItemInfo("1","geoip-telegram","Telegram"),
            RuleItemInfo("1","geoip-twitter","X"),
        )
    }
}
