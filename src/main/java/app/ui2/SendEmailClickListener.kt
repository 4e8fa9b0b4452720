/*
 * Click handler for the send-code screen, where kind picks one action. Kind 0 closes the screen,
 * kind 1 requests a code for the stored email, kind 2 submits the typed code, and any other kind
 * clears the code field.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.binding.SendEmailCodeBinding
import app.premium.EmailCodeViewModel
import app.premium.RequestLoader
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import kotlinx.coroutines.launch

class SendEmailClickListener(
    private val activity: SendEmailCodeActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            // An empty stored email shows a prompt and closes the screen instead of sending.
            1 -> if (activity.email.length == 0) {
                Toast.makeText(activity, activity.getString(StringResourceIds.email_adress), 0).show()
                activity.finish()
            } else {
                val value = activity.viewModel
                val email: String = activity.email
                val callback = SendEmailCallback(activity, 0)
                // The request runs in the view model's scope, so it is cancelled when the view
                // model is cleared. SendEmailCallback kind 0 receives the result.
                value.viewModelScope.launch { RequestLoader(value, email, callback)() }
            }
            2 -> {
                val binding = activity.binding as SendEmailCodeBinding?
                val editable = binding?.editCode?.getText()
                // Surrounding whitespace is removed before the code is stored on the activity.
                val code: String? = editable.toString().trim()
                val text: String = code ?: ""
                activity.code = text
                // A blank entry still overwrites activity.code with an empty string but sends
                // nothing.
                if (text.length != 0) {
                    activity.sendVerificationCode(1, activity.email, activity.code)
                }
            }
            else -> {
                val binding = activity.binding as SendEmailCodeBinding?
                val editable = binding?.editCode?.getText()
                if (editable != null) {
                    editable.clear()
                }
            }
        }
    }
}
