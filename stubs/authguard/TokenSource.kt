// Stand-in for Firebase Authentication's internal reCAPTCHA token source (firebase-auth, not
// served here). It holds the project's reCAPTCHA config, none here, and cannot get tokens: every
// request fails.
package authguard

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class TokenSource(val app: FirebaseApp, val auth: FirebaseAuth) {
    @JvmField
    val lock = Any()

    /** The config that says where reCAPTCHA is enforced, once fetched; never fetched here. */
    @JvmField
    var recaptchaConfig: Any? = null

    fun requestToken(id: String, forceRefresh: Boolean, action: RecaptchaAction): Task<Any?> =
        Tasks.forException(IllegalStateException("reCAPTCHA is not available ($action)"))
}
