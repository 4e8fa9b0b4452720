package app.dialogs

import app.binding.HighScoreBinding
import app.binding.LowScoreBinding
import app.resources.StringResourceIds

/**
 * Puts the fetched premium location count on the score dialog, the way the home screen's
 * UpdateSubscriptionText does: the count gets a literal zero appended ("5" shows as "50").
 */
class FaqSettingsHolder(
    @Suppress("UNUSED_PARAMETER") trialDays: String?,
    speedCount: String,
    dialog: ScoreDialog
) {
    init {
        val line = dialog.activity.getString(StringResourceIds.faster_speeds_locations, speedCount + "0")
        when (val binding = dialog.binding) {
            is HighScoreBinding -> binding.diamondTv01.text = line
            is LowScoreBinding -> binding.diamondTv02.text = line
        }
    }
}
