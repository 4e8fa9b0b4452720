/*
 * Shows a static information screen. inflateBinding checks six required child views in order and
 * either wraps them in a KillSwitchBinding or throws, naming the first absent id. setupViews fills
 * four point texts from string resources. Each text goes through applyTwoToneFont, which sets the
 * first two characters in one font and the rest in another. It also attaches handlers to the close
 * button and the link text.
 */
package com.pack.deeply.words.pages2

import base.BaseActivity
import spans.FontSpan
import databinding.KillSwitchBinding
import helpers.LinkClickHandler
import android.os.Bundle
import android.text.SpannableString
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import extensions.ViewUtils
import viewutil.ViewFinder
import fonts.FontLoader
import viewbinding.ViewBinding

class KillSwitchActivity : BaseActivity() {

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558429, null, false)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = 2131362164
        val imageView = ViewFinder.findChildViewById(view, 2131362164) as AppCompatImageView?
        if (imageView != null) {
            missingId = 2131362165
            val firstTextView = ViewFinder.findChildViewById(view, 2131362165) as AppCompatTextView?
            if (firstTextView != null) {
                missingId = 2131362166
                val secondTextView = ViewFinder.findChildViewById(view, 2131362166) as AppCompatTextView?
                if (secondTextView != null) {
                    missingId = 2131362167
                    val thirdTextView = ViewFinder.findChildViewById(view, 2131362167) as AppCompatTextView?
                    if (thirdTextView != null) {
                        missingId = 2131362171
                        val fourthTextView = ViewFinder.findChildViewById(view, 2131362171) as AppCompatTextView?
                        if (fourthTextView != null) {
                            missingId = 2131362172
                            val fifthTextView = ViewFinder.findChildViewById(view, 2131362172) as AppCompatTextView?
                            if (fifthTextView != null) {
                                // The layout root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                val scrollView = view as ScrollView
                                val killSwitchBinding = KillSwitchBinding(
                                    scrollView, imageView, firstTextView, secondTextView,
                                    thirdTextView, fourthTextView, fifthTextView
                                )
                                return killSwitchBinding
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that returned null; for example, a missing fourth
        // text view reports 2131362171.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeViewModel() {}

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as KillSwitchBinding?)?.secondPointText?.text = this.applyTwoToneFont(this.getString(2131951869))
        (binding as KillSwitchBinding?)?.fourthPointText?.text = this.applyTwoToneFont(this.getString(2131951881))
        (binding as KillSwitchBinding?)?.thirdPointText?.text = this.applyTwoToneFont(this.getString(2131951879))
        (binding as KillSwitchBinding?)?.firstPointText?.text = this.applyTwoToneFont(this.getString(2131951868))
        (binding as KillSwitchBinding?)?.let { ViewUtils.setOnClick(it.closeButton, LinkClickHandler(this, 0)) }
        (binding as KillSwitchBinding?)?.let { ViewUtils.setOnClick(it.linkText, LinkClickHandler(this, 1)) }
    }

    // The first two characters get one font, the rest of the text another
    fun applyTwoToneFont(text: String): SpannableString {
        // The text must be at least two characters long. For a five-character string, the head
        // font covers indices 0 to 2 and the body font covers 2 to 5.
        val spannableString = SpannableString(text)

        // The !! throws NullPointerException if the font cannot be loaded, so a missing font
        // resource fails the whole screen setup.
        val headTypeface = FontLoader.getFont(this, 2131296258)!!

        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span
        // does not take this font. An end of 2 past the text's length throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(FontSpan(headTypeface), 0, 2, 33)

        val bodyTypeface = FontLoader.getFont(this, 2131296261)!!

        spannableString.setSpan(FontSpan(bodyTypeface), 2, text.length, 33)
        return spannableString
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
