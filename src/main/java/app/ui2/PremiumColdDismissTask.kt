package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity

/**
 * Expects activity.dialogHelper to be set already, as PremiumRestoreTask does first.
 */
suspend fun PremiumColdDismissTask(activity: PremiumColdActivity) = activity.dialogHelper?.dismiss()
