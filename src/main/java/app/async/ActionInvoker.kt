package app.async

import app.ads.MultiEventBundleBuilder
import app.dialogs.PromptDialog
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity

/**
 * Kind 3: the email code's answer that the account is signed in elsewhere. Shows the account
 * conflict prompt; its replace-account button sends the code again as a replacement (request 2).
 */
class ActionInvoker(
    private val activity: SendEmailCodeActivity,
    private val email: String,
    private val code: String,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        PromptDialog(activity, 0).apply { callback = MultiEventBundleBuilder(activity, email, code, 5) }.show()
        return Unit
    }
}
