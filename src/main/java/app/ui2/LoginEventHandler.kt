/*
 * Handles login-screen events by kind. Kind 0 restarts server authentication when the
 * replace-account view is clicked. Kinds 1 and 2 fill analytics bundles for two Google sign-in
 * failures. Any other kind shows an error prompt. value must hold the type the chosen kind expects
 * (View, Bundle or String), or the cast fails.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import databinding.LoginBinding
import app.bootstrap.ActionDispatcher
import app.connectivity.AppUtils
import app.dialogs.PromptDialog
import app.resources.ViewIds
import com.pack.deeply.words.pages.activity.LoginActivity

class LoginEventHandler(
    private val activity: LoginActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as View
                // Clicks on any other view are ignored.
                if (it.id == ViewIds.replace_account) {
                    activity.authenticateWithServer(2)
                }
            }
            1 -> {
                val bundle = value as Bundle
                bundle.putString("network", AppUtils.getNetworkType(activity))
                bundle.putString("log_method", "google")
                bundle.putString("err_code", "no_signin_intent")
                bundle.putString("err_msg", "GoogleSignInClient unavailable")
            }
            2 -> {
                val bundle = value as Bundle
                bundle.putString("network", AppUtils.getNetworkType(activity))
                bundle.putString("log_method", "google")
                bundle.putString("err_code", "no_id_token")
                bundle.putString("err_msg", "google idToken is null/blank")
            }
            else -> {
                val errorMessage = value as String
                // The Google button is enabled again before the prompt appears, so sign-in can be
                // retried. A null binding skips this step.
                val binding = activity.binding as LoginBinding?
                binding?.loginBtGoogle?.setEnabled(true)
                val dialog = PromptDialog(activity, 1)
                // The prompt's callback receives the error message through an ActionDispatcher of
                // kind 7 bound to this activity.
                dialog.callback = ActionDispatcher(7, activity, errorMessage)
                dialog.show()
            }
        }
        return Unit
    }
}
