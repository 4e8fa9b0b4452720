/*
 * Shows a language picker. inflateBinding checks five child ids in order; two are only tested for
 * presence, and one text view is only type-checked, so only the root, one text view and the list
 * reach LanguageBinding. setupViews finds which LanguageManager entry matches the current language
 * code and hands that index to a LanguageAdapter as its selection. It then attaches the item
 * callback, the done-button handler and a vertical layout.
 */
package com.pack.deeply.words.pages2

import base.BaseScreenActivity
import model.LanguageOption
import databinding.LanguageBinding
import language.LanguageManager
import helpers.OnClickHandler
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.ViewUtils
import adapters.LanguageAdapter
import viewutil.ViewFinder
import viewbinding.ViewBinding
import base.ActivityAdapterCallback

class LanguageActivity : BaseScreenActivity() {

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558430, null, false)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = 2131361893
        // Presence is all that is checked here; this view is not kept or passed to the binding.
        if (ViewFinder.findChildViewById(view, 2131361893) != null) {
            missingId = 2131362175
            val textView = ViewFinder.findChildViewById(view, 2131362175) as AppCompatTextView?
            if (textView != null) {
                missingId = 2131362176
                val recyclerView = ViewFinder.findChildViewById(view, 2131362176) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131362177
                    if (ViewFinder.findChildViewById(view, 2131362177) != null) {
                        missingId = 2131362178
                        // This cast only verifies the view's class; the result is discarded after
                        // the null test.
                        if ((ViewFinder.findChildViewById(view, 2131362178) as AppCompatTextView?) != null) {
                            val layout = view as ConstraintLayout
                            val languageBinding = LanguageBinding(layout, textView, recyclerView)
                            return languageBinding
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeViewModel() {}

    /**
     * Starts null, and setupViews does not assign it.
     */
    var currentLanguage: LanguageOption? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        // Only the language part of each locale is compared, and the first match wins when several
        // entries share it. Without a match, indexOfFirst gives -1.
        val index = LanguageManager.languages.indexOfFirst { it.locale.language == LanguageManager.currentLanguageCode() }
        (this.binding as LanguageBinding?)?.languageList?.adapter = LanguageAdapter(0).apply {
            items = LanguageManager.languages
            // Reset to -1 first, so a current language missing from the list leaves no row
            // selected.
            selectedPosition = -1
            if (index != -1) {
                selectedPosition = index
                val position = selectedPosition
                if (position != -1) {
                    d(position)
                }
            }
            // Inside apply, plain this refers to the adapter, so the activity is named explicitly
            // for the callback.
            onItemClick = ActivityAdapterCallback(this@LanguageActivity, 8)
        }
        (this.binding as LanguageBinding?)?.let { ViewUtils.setOnClick(it.doneButton, OnClickHandler(this, 0)) }
        (this.binding as LanguageBinding?)?.languageList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
