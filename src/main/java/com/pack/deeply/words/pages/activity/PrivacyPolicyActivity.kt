/*
 * Shows either the privacy policy or the terms text, rendered from HTML, in a scrolling text view,
 * with the "type" intent extra choosing which one.
 */
package com.pack.deeply.words.pages.activity

import app.binding.ScrollTextBinding
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.Html
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import com.pack.deeply.words.base.BaseActivity
import viewbase.BaseBinding
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import androidx.core.text.parseAsHtml as fromHtml

class PrivacyPolicyActivity : BaseActivity<ScrollTextBinding>() {
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_privacy_policy,
            null,
            false)
        // Only one view is required, so its lookup is checked directly instead of inside a run
        // block.
        val id = ViewIds.html_text
        val htmlText = b_2.m(id, view) as AppCompatTextView?
        if (htmlText == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ScrollView
        return ScrollTextBinding(root, htmlText)
    }

    override fun initObservers() {

    }

    override fun initState(savedInstanceState: Bundle?) {
        // Any value other than "privacy_policy", including a missing extra, shows the terms text.
        intent.getStringExtra("type").let { type ->
            (if (type == "privacy_policy") getString(StringResourceIds.privacy_content)
            else getString(StringResourceIds.terms_of_servers)).let {
                // From API 24 the androidx parseAsHtml extension is used; older versions use the
                // single-argument Html.fromHtml, which is deprecated from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding?.textView?.setText(it.fromHtml())
                } else {
                    binding?.textView?.setText(Html.fromHtml(it))

                }
            }
        }
    }
}
