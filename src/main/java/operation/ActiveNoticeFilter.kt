/*
 * Picks the banners from the current operation config that are eligible at the server-corrected
 * time, sorted by priority from highest to lowest, and narrows them to the top priority when any
 * eligible banner is exclusive.
 */
package operation

import app.async.AppPrefs

class ActiveNoticeFilter {

    fun getActiveItems(): List<OperationBanner> {
        val config: OperationConfig = OperationConfigManager.config.value
        val currentTimeMillis = System.currentTimeMillis()
        val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        val eligible =
                config.banners.filter { n ->
                    OperationConfigParser.isEligible(n.common, now)
                }.sortedByDescending { it.common.priority }
        if (eligible.isEmpty()) return emptyList()
        // An exclusive item limits the result to the items sharing the top priority.
        return if (eligible.any { it.exclusive }) {
            // The list is sorted by descending priority, so the first element holds the top value;
            // with priorities 5, 5 and 3 and any exclusive item, both 5s are returned.
            val top = eligible.first().common.priority
            eligible.filter { it.common.priority == top }
        } else {
            eligible
        }
    }
}
