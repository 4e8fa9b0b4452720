/*
 * Starts PrivacyPolicyActivity from the given context. The two calls differ only in the "type"
 * extra they put: "terms" or "privacy_policy".
 */
package com.pack.deeply.words.pages.activity

import android.content.Context
import android.content.Intent

/** Opens the policy pages from the pay screens' links. */
object ActivityJumpUtil {

    fun openTerms(context: Context) {
        context.startActivity(Intent(context, PrivacyPolicyActivity::class.java).putExtra("type", "terms"))
    }

    fun openPrivacy(context: Context) {
        context.startActivity(Intent(context, PrivacyPolicyActivity::class.java).putExtra("type", "privacy_policy"))
    }
}
