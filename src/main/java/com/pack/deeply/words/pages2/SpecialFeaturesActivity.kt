/*
 * Displays a screen listing feature titles with their descriptions in a vertical list.
 * createBinding inflates the layout, confirms four required children exist and wraps the root,
 * image and list into the binding, throwing if any child is absent. bindListeners hooks a
 * window-insets handler to the root and a click handler to the image, and setupRecyclerView fills
 * the list from string resources. Both later steps read the nullable binding through safe calls,
 * so they do nothing if it is null.
 */
package com.pack.deeply.words.pages2

import callbacks.TabSelectedHandler
import base.BaseActivity
import databinding.ActivitySpecialFeaturesBinding
import listeners.OnClickHandler
import adapters.PairListAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R
import views.ViewFinder
import compat.ViewCompatHelper
import utils.ViewUtils

class SpecialFeaturesActivity : BaseActivity<ActivitySpecialFeaturesBinding>() {

    override fun createBinding(): ActivitySpecialFeaturesBinding {
        // Inflated without a parent, so nothing is attached here; the cast below assumes the root
        // is a ConstraintLayout and throws ClassCastException otherwise.
        val view: View = layoutInflater.inflate(R.layout.activity_special_features, null, false)
        val layout = view as ConstraintLayout
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.image
        val image: AppCompatImageView? = ViewFinder.findChildViewById(view, R.id.image)
        if (image != null) {
            id = R.id.logo
            // The logo and title are only checked for presence; the binding keeps just the root,
            // image and recycler.
            if (ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.logo) != null) {
                id = R.id.recycler
                val recycler: RecyclerView? = ViewFinder.findChildViewById(view, R.id.recycler)
                if (recycler != null) {
                    id = R.id.title
                    if (ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.title) != null) {
                        return ActivitySpecialFeaturesBinding(layout, image, recycler)
                    }
                }
            }
        }
        // id holds the last id tried, so if the recycler is missing the message names
        // R.id.recycler.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {}

    override fun bindListeners() {
        binding?.run {
            ViewCompatHelper.setOnApplyWindowInsetsListener(
                layout,
                TabSelectedHandler(this@SpecialFeaturesActivity, 26)
            )

            ViewUtils.onClick(image, OnClickHandler(this@SpecialFeaturesActivity, 4))
        }
    }

    override fun setupRecyclerView() {

        // Each Pair couples a feature title with its description, both read from string resources
        // at the moment this runs.
        val specialFeatures = listOf(
            Pair(getString(R.string.evidence_based_title), getString(R.string.evidence_based_content)),
            Pair(getString(R.string.brain_boosting_activities_title), getString(R.string.brain_boosting_activities_content)),
            Pair(getString(R.string.personalized_learning_paths_title), getString(R.string.personalized_learning_paths_content)),
            Pair(getString(R.string.regular_progress_tracking_title), getString(R.string.regular_progress_tracking_content)),
            Pair(getString(R.string.designed_by_educators_cognitive_scientists_title), getString(R.string.designed_by_educators_cognitive_scientists_content)),
            Pair(getString(R.string.combination_of_fun_and_science_title), getString(R.string.combination_of_fun_and_science_content)),
            Pair(getString(R.string.limited_in_app_purchases_title), getString(R.string.limited_in_app_purchases_content))
        )

        binding?.recycler?.adapter = PairListAdapter(specialFeatures)
        // LinearLayoutManager lays rows out vertically by default, and RecyclerView draws no rows
        // until a layout manager is set.
        binding?.recycler?.layoutManager = LinearLayoutManager(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
