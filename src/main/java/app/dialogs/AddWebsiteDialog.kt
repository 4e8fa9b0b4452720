/*
 * Shows a bottom-anchored dialog for entering a website, built once on the first show() call and
 * reused afterwards. show() inflates the layout and null-checks three required child views, then
 * wraps them with the root in the binding and configures the window. It attaches a URL input
 * filter and a text watcher to the text field and debounced click listeners to the button and the
 * action bar. If any required view is missing, it throws and leaves the cached dialog null, so a
 * later call tries the whole build again.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.support.v4.media.session.b_2
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.telsalia.UrlInputFilter
import app.network.ActionCallback
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import app.ui2.InputTextWatcher
import unnamed.BottomDialog
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2

class AddWebsiteDialog(
    val context: Context, val onWebsiteAdded: ActionCallback
) {
    /**
     * Holds the dialog once it is fully built and is null until then; show() checks it to decide
     * whether to build.
     */
    var dialog: Dialog? = null
    /**
     * Assigned only inside show(), so reading it before a successful show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: a_2

    /**
     * Builds on the first call and only shows on later calls, so listeners and filters are
     * attached once per instance.
     */
    fun show() {
        if (dialog == null) {
            // The label lets a successful build leave the block early and skip the throw at its
            // end.
            run inflate@{
                val dialog = Dialog(context, StyleRes.DialogTheme)
                val view = dialog.layoutInflater.inflate(LayoutRes.dialog_add_website, null, false)
                // Each required child view is looked up in turn; the id of the missing one is reported
                var missingId = ViewIds.action_bar
                val actionBar = b_2.m(missingId, view) as LinearLayout?
                if (actionBar != null) {
                    missingId = ViewIds.btnAdd
                    val btnAdd = b_2.m(missingId, view) as AppCompatTextView?
                    if (btnAdd != null) {
                        missingId = ViewIds.editTextWebsite
                        val editText = b_2.m(missingId, view) as AppCompatEditText?
                        if (editText != null) {
                            val root = view as LinearLayout
                            // Assigned only after all three lookups are non-null, so the casts
                            // below never see a missing view.
                            binding = a_2(2, root, actionBar, btnAdd, editText)
                            dialog.setContentView(root)
                            dialog.window?.apply {
                                // Full screen width, height sized to the content, pinned to the
                                // bottom, with the content behind dimmed by half.
                                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                setGravity(Gravity.BOTTOM)
                                setDimAmount(0.5f)
                                setWindowAnimations(StyleRes.DialogAnimation)
                            }
                            dialog.setCanceledOnTouchOutside(true)

                            (binding.f as AppCompatEditText).filters = arrayOf<InputFilter>(UrlInputFilter())
                            (binding.f as AppCompatEditText).addTextChangedListener(InputTextWatcher(this, 3))

                            BottomDialog.setDebouncedClickListener(binding.e as AppCompatTextView, WebsiteInputClickListener(this, 0))

                            BottomDialog.setDebouncedClickListener(binding.d as LinearLayout, WebsiteInputClickListener(this, 1))

                            // Stored only at the end, so a failed build leaves the field null.
                            this.dialog = dialog
                            return@inflate
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
        // Calling show() on an already visible dialog does nothing.
        if (dialog?.isShowing == false) dialog?.show()
    }

    companion object {
        /**
         * The background is changed only when the drawable resource resolves, but the text colour
         * is always set.
         */
        fun setButtonStyle(button: AppCompatTextView, background: Int, textColor: Int) {
            ContextCompat.getDrawable(button.context, background)?.let { drawable ->
                button.background = drawable
            }
            button.setTextColor(ContextCompat.getColor(button.context, textColor))
        }
    }
}
