/*
 * Click listener for the settings screen whose action is fixed by mode. Mode 0 opens the theme
 * dialog, 1 finishes the activity, and 2 opens LanguageActivity. Any other value opens a
 * MultiModeDialog built from the sure_unbound and unbound strings.
 */
package app.ui2

import android.content.Intent
import android.view.View
import app.bootstrap.ActionDispatcher
import app.network.ActionCallback
import app.dialogs.MultiModeDialog
import app.dialogs.ThemeDialog
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.LanguageActivity
import com.pack.deeply.words.pages.activity.SettingActivity

class SettingClickListener(
    private val activity: SettingActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                with(SettingActivity) {
                    ThemeDialog(activity).apply {
                        // The theme options handler is an ActionDispatcher with code 14 that holds
                        // both the activity and this dialog.
                        themeOptions = ActionDispatcher(
                            14,
                            activity,
                            this
                        )
                    }.show()
                }
            }

            1 -> {
                with(SettingActivity) {
                    activity.finish()
                }
            }

            2 -> {
                with(SettingActivity) {
                    activity.startActivity(Intent(activity, LanguageActivity::class.java))
                }
            }

            else -> {
                // Every mode other than 0, 1 or 2 reaches this branch, so an unexpected mode value
                // opens the unbind confirmation.
                with(SettingActivity) {
                    MultiModeDialog(
                        activity,
                        activity.getString(StringResourceIds.sure_unbound),
                        activity.getString(StringResourceIds.unbound),
                    ).apply {
                        // The dialog's callback is an ActionCallback with code 19 bound to the
                        // activity.
                        callback = ActionCallback(
                            activity,
                            19
                        )
                    }.show()
                }
            }
        }
    }
}
