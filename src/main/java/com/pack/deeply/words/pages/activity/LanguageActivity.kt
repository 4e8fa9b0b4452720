/*
 * Builds a page from the activity_language layout on top of BaseDialogActivity. createBinding
 * collects the confirm view, the list and the status bar view into AppLog. initState fills the
 * list with AppPrefs.languages and finds the position of the entry whose locale tag equals
 * AppPrefs.getAppLanguage(). That position is handed to SelectionAdapter2 as its selected index,
 * and the adapter gets an ActionCallback listener. The confirm view gets a ClickDispatcher through
 * BottomDialog.setDebouncedClickListener.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.premium2.SelectionAdapter2
import bindings.AppLog
import app.network.ActionCallback
import viewbase.BaseBinding
import app.events.ClickDispatcher
import language.Language
import app.async.AppPrefs
import app.resources.LayoutRes
import app.resources.ViewIds

import com.pack.deeply.words.base.BaseDialogActivity

class LanguageActivity : BaseDialogActivity<AppLog>() {

    /**
     * Because this is lateinit, reading it before anything assigns it throws
     * UninitializedPropertyAccessException; initState does not assign it.
     */
    lateinit var selectedLanguage: Language

    override fun createBinding(): BaseBinding {
        val inflate =
            getLayoutInflater().inflate(LayoutRes.activity_language, null as ViewGroup?, false)
        // language_title must be present but is not passed to AppLog. The status bar view is
        // passed as a plain View without a cast, while the root, confirm and list views are cast
        // and throw ClassCastException on a type mismatch.
        val copyBtn = ViewIds.language_confirm
        val copyBtn2 = b_2.m<View>(copyBtn, inflate)
        if (copyBtn2 != null) {
            val id2 = ViewIds.language_list
            val app6 = b_2.m<View>(id2, inflate)
            if (app6 != null) {
                val id3 = ViewIds.language_statusBar
                val app7 = b_2.m<View>(id3, inflate)
                if (app7 != null) {
                    val id4 = ViewIds.language_title
                    val widget = b_2.m<View>(id4, inflate)
                    if (widget != null) {
                        return AppLog(
                            inflate as ConstraintLayout,
                            copyBtn2 as AppCompatTextView,
                            app6 as RecyclerView,
                            app7
                        )
                    } else {
                        val id5 = inflate.getResources().getResourceName(id4)
                        throw NullPointerException("Missing required view with ID: " + (id5))
                    }
                } else {
                    val id6 = inflate.getResources().getResourceName(id3)
                    throw NullPointerException("Missing required view with ID: " + (id6))
                }
            } else {
                val id7 = inflate.getResources().getResourceName(id2)
                throw NullPointerException("Missing required view with ID: " + (id7))
            }
        } else {
            val id8 = inflate.getResources().getResourceName(copyBtn)
            throw NullPointerException("Missing required view with ID: " + (id8))
        }
    }

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Position of the currently selected app language, or -1 if not listed
        val languages = AppPrefs.languages
        val it = languages.iterator()
        // Counts up until a language's tag equals AppPrefs.getAppLanguage(), stopping at the first
        // match. Example: tags [en, fr, de] with appLanguage "fr" give 1. The match is exact
        // string equality, so "en-US" does not match "en".
        var selectedIndex = 0
        while (true) {
            if (!it.hasNext()) {
                selectedIndex = -1
                break
            }
            // getAppLanguage() is called again for every language checked, not once before the
            // loop.
            val tag = it.next().locale.toLanguageTag()
            if (tag == AppPrefs.getAppLanguage()) {
                break
            }
            selectedIndex++
        }
        val binding = this.binding
        if (binding != null) {
            // AppPrefs.languages is read a second time here. The index computed above assumes this
            // read returns the same list in the same order.
            val value = AppPrefs.languages
            val adapter = SelectionAdapter2(1)
            adapter.items = value
            // The index is reset to -1 first, so an unmatched language leaves nothing selected.
            // notifyItemChanged with the "select" payload is sent only for a real index.
            adapter.selectedIndex = -1
            if (selectedIndex != -1) {
                adapter.selectedIndex = selectedIndex
                val index = adapter.selectedIndex
                if (index != -1) {
                    adapter.notifyItemChanged(index, "select")
                }
            }
            adapter.listener = ActionCallback(this, 8)
            binding.languageList.adapter = adapter
        }
        val binding2 = this.binding
        if (binding2 != null) {
            BottomDialog.setDebouncedClickListener(
                binding2.languageConfirm,
                ClickDispatcher(
                    this,
                    16
                )
            )
        }
        val binding3 = this.binding
        if (binding3 != null) {
            // The layout manager is attached after the adapter. RecyclerView lays out items only
            // once both are set, so this order still shows the list.
            binding3.languageList.layoutManager = LinearLayoutManager(this, 1, false)
        }
    }
}
