/*
 * Picks one of two HTML string resources by the "type" intent extra and shows it, parsed, in the
 * single text view of a ScrollView layout.
 */
package com.pack.deeply.words.pages2

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import databinding.PrivacyPolicyBinding
import html.HtmlUtils

/**
 * Shows the privacy policy or the other agreement text as HTML, chosen by the "type" extra.
 */
class PrivacyPolicyActivity : BaseActivity() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558438, null, false)
        // This text view is the only required child; if it is missing, the method throws with its
        // resource name.
        val textView: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362103)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(2131362103)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as ScrollView
        return PrivacyPolicyBinding(root, textView)
    }

    override fun observeState() {}

    override fun setupViews(savedInstanceState: Bundle?) {
        // Only the exact value "privacy_policy" selects the first string; a missing extra (null)
        // or any other value shows the second.
        val text = if (intent.getStringExtra("type") == "privacy_policy")
            getString(2131952142) else getString(2131952292)
        // On API 24 and later HtmlUtils.fromHtml is used; older versions fall back to the
        // deprecated one-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (binding as PrivacyPolicyBinding?)?.textView?.setText(HtmlUtils.fromHtml(text))
        } else {
            @Suppress("DEPRECATION")
            (binding as PrivacyPolicyBinding?)?.textView?.setText(Html.fromHtml(text))
        }
    }
}
