/*
 * Reacts to typing in several inputs, with kind choosing the target and its cast: 0 is the FAQ
 * search box, 1 the login email field, 2 the email code field, 3 the add-website dialog and any
 * other value an InputDialogState. Kinds 0 to 2 act in onTextChanged and kinds 3 and up in
 * afterTextChanged, so each kind reacts once per edit. The target must be the type its kind
 * expects, or the cast throws.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.binding.LoginEmailBinding
import app.binding.SearchBoxBinding
import app.binding.SendEmailCodeBinding
import app.dialogs.AddWebsiteDialog
import app.dialogs.InputDialogState
import com.pack.deeply.words.R.color as ColorRes
import app.resources.DrawableResources
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.activity.LoginEmailActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import androidx.core.content.ContextCompat

/**
 * 按 kind 区分目标页面或弹窗的输入监听
 */
class InputTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val activity = target as FAQPageActivity
                val key = s.toString().trim()
                // Any non-blank key searches and switches the page into search mode; for example "
                // faq " searches for "faq".
                if (key.length > 0) {
                    activity.applySearch(key, true, false)
                    activity.setSearchMode(true)
                } else {
                    // Blank input (the page opening, a search left or emptied) restores the
                    // category list and hides both result views.
                    val b = activity.binding as SearchBoxBinding?
                    b?.rvFaq?.visibility = View.VISIBLE
                    b?.rvSearchResults?.visibility = View.GONE
                    b?.noResultsLl?.visibility = View.GONE
                }
            }
            1 -> {
                val activity = target as LoginEmailActivity
                // The trimmed email is kept on the activity, with a null text stored as an empty
                // string.
                activity.email = s?.toString()?.trim() ?: ""
                // Whitespace-only input trims to empty, so the continue button stays unclickable
                // and unselected and the delete icon stays hidden.
                val enable = activity.email.isNotEmpty()
                val b = activity.binding as LoginEmailBinding?
                b?.emailContinue?.isClickable = enable
                b?.emailContinue?.isSelected = enable
                b?.loginEditeDelete?.visibility = if (enable) View.VISIBLE else View.GONE
            }
            2 -> {
                val content = s?.toString()?.trim() ?: ""
                // Same rule as the email field: the trimmed text must be non-empty to enable
                // continue and show the delete icon.
                val enable = content.isNotEmpty()
                val activity = target as SendEmailCodeActivity
                val b = activity.binding as SendEmailCodeBinding?
                b?.sendCodeContinue?.isClickable = enable
                b?.sendCodeContinue?.isSelected = enable
                b?.editDelete?.visibility = if (enable) View.VISIBLE else View.GONE
            }
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> {
                val dialog = target as AddWebsiteDialog
                val value = s?.toString()
                val valid = !value.isNullOrEmpty() &&
                        Regex("^((https?://)?([\\w-]+\\.)+[\\w-]+(\\.\\w{2,})?(:\\d+)?(/[\\w./?%&=-]*)?|\\w+\\.\\w+)$").matches(value)
                if (valid) {
                    val btn = dialog.binding.e as AppCompatTextView
                    AddWebsiteDialog.setButtonStyle(btn, DrawableResources.add_web_bg_selector, ColorRes.white)
                } else {
                    val btn = dialog.binding.e as AppCompatTextView
                    AddWebsiteDialog.setButtonStyle(btn, DrawableResources.add_web_bg_enable_false, ColorRes.color_dbdee3_fff_20)
                }
            }
            else -> {
                val state = target as InputDialogState
                // Unlike kinds 1 and 2, nothing is trimmed here, so a lone space already enables
                // the button and turns its text white.
                state.sent = s.toString().length > 0
                (state.binding.e as AppCompatTextView).isEnabled = state.sent
                val btn = state.binding.e as AppCompatTextView
                btn.setTextColor(
                    ContextCompat.getColor(
                        (state.binding.e as AppCompatTextView).context,
                        if (state.sent) ColorRes.white else ColorRes.color_dbdee3_fff_20
                    )
                )
            }
        }
    }
}
