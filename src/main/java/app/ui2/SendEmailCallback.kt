/*
 * Reacts to events in the email-code flow on the send-code screen, chosen by kind. Kind 0 handles
 * a send result, kind 1 shows an error prompt, and any other kind updates the resend label.
 * SendEmailClickListener hands kind 0 to RequestLoader as its callback. Every branch reads the
 * activity's binding or views, so it must run on the main thread.
 */
package app.ui2

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.billing.NetworkProbe
import app.binding.SendEmailCodeBinding
import app.bootstrap.ActionDispatcher
import app.dialogs.PromptDialog
import fonts.FontLoader
import app.resources.FontResources
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity

class SendEmailCallback(
    private val activity: SendEmailCodeActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                // The countdown starts and the message is shown whatever code comes back.
                activity.startCountdown()
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, pair.second as CharSequence, 0).show()
                // Any code other than 14873 registers a log_failed handler that carries the whole
                // pair, then flushes the probe's logs.
                if ((pair.first as Number).toInt() != 14873) {
                    val probe = NetworkProbe()
                    probe.register("log_failed", ActionDispatcher(13, activity, pair))
                    probe.flushLogs()
                }
            }
            1 -> {
                val errorMessage = value as String
                val dialog = PromptDialog(activity, 1)
                // The dialog callback receives the error message through ActionDispatcher kind 12.
                dialog.callback = ActionDispatcher(12, activity, errorMessage)
                dialog.show()
            }
            else -> {
                val str = value as String
                val binding = activity.binding as SendEmailCodeBinding?
                val codeResendView = binding?.sendCode
                // If the binding or the sendCode view is null, the label is left unchanged.
                if (codeResendView != null) {
                    // The resend label becomes bold and clickable; countdown ticks get a seconds suffix
                    val text = if (str == activity.getString(StringResourceIds.resend)) {
                        val typeface: Typeface = FontLoader.loadFont(FontResources.roboto_semibold, activity)
                        val fontBinding = activity.binding as SendEmailCodeBinding?
                        val textView: TextView? = fontBinding?.sendCode
                        textView?.setTypeface(typeface)
                        val clickBinding = activity.binding as SendEmailCodeBinding?
                        val view: View? = clickBinding?.sendCode
                        view?.setClickable(true)
                        str
                    } else {
                        // A countdown tick such as "42" is shown as "42s". Only the exact resend
                        // string skips the suffix.
                        str + "s"
                    }
                    codeResendView.setText(text)
                }
            }
        }
        return Unit
    }
}
