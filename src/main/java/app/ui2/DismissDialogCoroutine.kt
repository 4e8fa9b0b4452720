/*
 * Suspend wrapper that dismisses the activity's dialog helper, if one is set.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity

class DismissDialogCoroutine(val activity: PremiumColdActivity) {
    internal suspend operator fun invoke() {
        activity.dialogHelper?.dismiss()
    }
}
