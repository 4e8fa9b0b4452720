/*
 * Runs one of two login outcomes chosen by index. Index 0 logs log_success with method google,
 * opens MainActivity, shows a success toast and re-enables the Google button. Any other index
 * re-enables the button and shows a PromptDialog.
 */
package app.ui2

import android.content.Intent
import android.widget.Toast
import app.dialogs.PromptDialog
import app.billing.NetworkProbe
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.MainActivity

class LoginSuccessLambda(private val activity: LoginActivity, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 ->  NetworkProbe().apply { register("log_success", EventBundleLambda(3)) }.flushLogs()
                .run { activity.startActivity(Intent(activity, MainActivity::class.java))
                    Toast.makeText(activity, activity.getString(StringResourceIds.success), Toast.LENGTH_SHORT).show()
                    // Both branches re-enable loginBtGoogle, and when binding is null nothing is
                    // changed.
                    activity.binding?.loginBtGoogle?.isEnabled = true }
            else ->  {
                activity.binding?.loginBtGoogle?.isEnabled = true
                PromptDialog(activity, 0).apply { callback = LoginEventHandler(activity, 0) }.show()
            }
        }
    }
}
