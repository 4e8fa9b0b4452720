/*
 * Shows seven title and content string pairs in a vertical RecyclerView through PromoAdapter.
 * createBinding checks the required views and builds an ImageRecyclerItemBinding from the root,
 * special_back, special_recycler and the topBar lookup. setUp installs a DelegatingCallback with
 * index 4 as the root's window-insets listener and a ClickDispatcher with index 26 on the
 * binding's imageView, while initObservers builds and attaches the list.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.events.ClickDispatcher
import app.premium2.PromoAdapter
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewbase.BaseBinding
import app.ui2.DelegatingCallback
import com.pack.deeply.words.base.BaseActivity
import androidx.core.view.ViewCompat as InsetsListenerHelper
import app.binding.ImageRecyclerItemBinding
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds

class SpecialFeaturesActivity : BaseActivity<ImageRecyclerItemBinding>() {
    // Binds the layout; throws on the first required view that is missing
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_special_features, null, false)
        val root = view as ConstraintLayout
        // id tracks the last lookup so the exception names the missing view; special_image and
        // special_title1 are only required to exist.
        var id = ViewIds.special_back
        val specialBack = b_2.m(id, view) as AppCompatImageView?
        if (specialBack != null) {
            id = ViewIds.special_image
            if (b_2.m(id, view) as AppCompatImageView? != null) {
                id = ViewIds.special_recycler
                val specialRecycler = b_2.m(id, view) as RecyclerView?
                if (specialRecycler != null) {
                    id = ViewIds.special_title1
                    if (b_2.m(id, view) as AppCompatTextView? != null) {
                        // The topBar lookup is passed as found, without the null check the other
                        // views get, so its absence is never reported by the missing-view message.
                        return ImageRecyclerItemBinding(root, specialBack, specialRecycler, b_2.m(ViewIds.topBar, view))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + (resourceName))
    }

    /**
     * Empty on purpose; wiring for this screen happens in setUp and initObservers.
     */
    override fun initState(savedInstanceState:Bundle?) {
    }

    override fun setUp() {
        binding?.apply {
            InsetsListenerHelper.setOnApplyWindowInsetsListener(
                root,
                DelegatingCallback(this@SpecialFeaturesActivity, 4)
            )
        }
        binding?.apply {
            BottomDialog.setDebouncedClickListener(imageView, ClickDispatcher(this@SpecialFeaturesActivity, 26))
        }
    }

    override fun initObservers() {
        // Strings are resolved here through getString, so they follow the current configuration;
        // list order fixes row order, titles 2 through 8.
        val dataList = listOf(
            getString(StringResourceIds.special_title2) to getString(StringResourceIds.special_content2),
            getString(StringResourceIds.special_title3) to getString(StringResourceIds.special_content3),
            getString(StringResourceIds.special_title4) to getString(StringResourceIds.special_content4),
            getString(StringResourceIds.special_title5) to getString(StringResourceIds.special_content5),
            getString(StringResourceIds.special_title6) to getString(StringResourceIds.special_content6),
            getString(StringResourceIds.special_title7) to getString(StringResourceIds.special_content7),
            getString(StringResourceIds.special_title8) to getString(StringResourceIds.special_content8)
        )
        // Adapter and a vertical LinearLayoutManager are both set through binding?, so nothing is
        // attached when the binding is null.
        binding?.recyclerView?.adapter = PromoAdapter(dataList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this@SpecialFeaturesActivity)
    }
}
