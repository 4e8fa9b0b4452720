package app.ui.list

import android.content.Context
import app.feature.FeatureFlagSet

/**
 * Owner of the settings lists (mode 0 of [OptionListAdapter] and [FaqListAdapter]): the context
 * their rows are inflated with, and the commands now available (null: none, every row hidden).
 */
class DispatchTarget(val context: Context) {
    var flags: FeatureFlagSet? = null
}
