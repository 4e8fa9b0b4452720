/*
 * Handles the login screen's buttons by index. Index 0 validates the entered email and starts a
 * code request, index 1 closes the screen, and any other index clears the email field.
 */
package app.ui2

import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.network.ActionCallback
import app.premium.EmailCodeViewModel
import app.premium.RequestLoader
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.LoginEmailActivity
import kotlinx.coroutines.launch

public class LoginEmailClickListener(public val activity: LoginEmailActivity, public val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(index) {
            0 -> {
                val email = activity.email
                // The blank check runs first, so the pattern matcher is never given a null or
                // empty string.
                if (email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_email_address), Toast.LENGTH_SHORT).show()
                } else {
                    val viewModel = activity.viewModel.value as EmailCodeViewModel
                    val email2 = activity.email!!
                    val callback = ActionCallback(activity, 10)
                    // Launching in `viewModelScope` ties the request to the view model's lifetime.
                    // Its outcome reaches the activity through the `ActionCallback` with code 10.
                    viewModel.viewModelScope.launch { RequestLoader(viewModel, email2, callback)() }
                }
            }
            1 -> {
                activity.finish()
            }
            else -> {
                val binding = activity.binding
                // With no binding or no field text, nothing happens.
                binding?.loginEditEmail?.text?.clear()
            }
        }
    }
}
