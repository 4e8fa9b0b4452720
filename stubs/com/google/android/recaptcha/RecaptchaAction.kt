// Stand-in for reCAPTCHA Enterprise's RecaptchaAction (com.google.android.recaptcha, not served
// here): the name of the protected action.
package com.google.android.recaptcha

class RecaptchaAction(val action: String) {
    override fun toString() = action
}
