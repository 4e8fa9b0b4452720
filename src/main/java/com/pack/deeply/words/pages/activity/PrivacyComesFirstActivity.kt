/*
 * Shows a screen whose text view holds a terms-and-privacy string split at its first "&" into two
 * spans, a PrivacySpan built with 0 and one built with 1. The whole text view is also underlined
 * through its paint flags. The binding keeps only the root and that text view, although back,
 * kill_go_to_setting and privacy_icon must also be present.
 */
package com.pack.deeply.words.pages.activity

import app.binding.TextBinding
import app.ui2.PrivacySpan
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.Spannable
import android.text.SpannableString
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pack.deeply.words.base.BaseActivity
import viewbase.BaseBinding
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds

class PrivacyComesFirstActivity : BaseActivity<TextBinding>() {

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_privacy_comes_first, null, false)
        var id = ViewIds.back
        run {
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.kill_go_to_setting
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            // The root is cast between lookups, so a wrong root type fails here before the
            // remaining checks.
            val root = view as ConstraintLayout
            id = ViewIds.privacy_icon
            b_2.m(id, view) as ImageFilterView? ?: return@run
            id = ViewIds.terms_tv
            val termsTv = b_2.m(id, view) as AppCompatTextView? ?: return@run
            return TextBinding(root, termsTv)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        val spannable = SpannableString(getString(StringResourceIds.terms_of_service_privacy_policy))
        // For a text such as "Terms & Privacy", separatorIndex is 6. The first span covers indices
        // 0 to 5 ("Terms "), and the second starts at 7, so the "&" itself carries no span.
        val separatorIndex = spannable.indexOf("&")
        val privacyPolicyStart = 0
        val privacyPolicyEnd = separatorIndex
        spannable.setSpan(PrivacySpan(this, 0), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(PrivacySpan(this, 1), privacyPolicyEnd + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.textView?.text = spannable
        // The existing paint flags are kept by or-ing in UNDERLINE_TEXT_FLAG, which underlines the
        // whole view and not just the spans.
        binding?.textView?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }
}
