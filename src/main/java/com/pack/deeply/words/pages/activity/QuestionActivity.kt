/*
 * Shows a fixed list of eleven FAQ question-and-answer pairs in a RecyclerView, with a back image
 * that closes the screen. createBinding checks the layout's views, initObservers builds the pairs
 * from string resources and hands them to QuestionAdapter, and initState wires the back click.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRecyclerPanelBinding
import app.premium2.QuestionAdapter
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.pack.deeply.words.base.BaseActivity

class QuestionActivity : BaseActivity<ImageRecyclerPanelBinding>() {

    /**
     * Inflates the layout and checks four views in order. id follows each lookup, so the exception
     * names the view that is missing. faq_image and faq_title are checked but not kept in the
     * binding.
     */
    override fun createBinding(): ImageRecyclerPanelBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_question, null, false)
        var id = ViewIds.faq_back
        val back = b_2.m<AppCompatImageView>(id, view)
        if (back != null) {
            id = ViewIds.faq_image
            if (b_2.m<AppCompatImageView>(id, view) != null) {
                id = ViewIds.faq_recycler
                val recycler = b_2.m<RecyclerView>(id, view)
                if (recycler != null) {
                    id = ViewIds.faq_title
                    if (b_2.m<AppCompatTextView>(id, view) != null) {
                        val layout = view as ConstraintLayout
                        return ImageRecyclerPanelBinding(layout, back, recycler)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // Each Pair holds the question first and the answer second. The order in this list is the
        // display order, so a new question needs its pair added here.
        val list = mutableListOf<Pair<String, String>>().apply {
            add(getString(StringResourceIds.faq_1_q) to getString(StringResourceIds.faq_1_a))
            add(getString(StringResourceIds.faq_2_q) to getString(StringResourceIds.faq_2_a))
            add(getString(StringResourceIds.faq_3_q) to getString(StringResourceIds.faq_3_a))
            add(getString(StringResourceIds.faq_4_q) to getString(StringResourceIds.faq_4_a))
            add(getString(StringResourceIds.faq_5_q) to getString(StringResourceIds.faq_5_a))
            add(getString(StringResourceIds.faq_6_q) to getString(StringResourceIds.faq_6_a))
            add(getString(StringResourceIds.faq_7_q) to getString(StringResourceIds.faq_7_a))
            add(getString(StringResourceIds.faq_8_q) to getString(StringResourceIds.faq_8_a))
            add(getString(StringResourceIds.faq_9_q) to getString(StringResourceIds.faq_9_a))
            add(getString(StringResourceIds.faq_10_q) to getString(StringResourceIds.faq_10_a))
            add(getString(StringResourceIds.faq_11_q) to getString(StringResourceIds.faq_11_a))
        }
        // The adapter gets its items before it is attached. The layout manager is set right after,
        // and the RecyclerView lays nothing out until both are present.
        binding?.recyclerView?.adapter = QuestionAdapter().apply { items = list }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
    }

    override fun initState(savedInstanceState: Bundle?) {
        // The back image only finishes the activity; no result is returned to the caller.
        binding?.imageView?.onClick { finish() }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
