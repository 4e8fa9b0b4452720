/*
 * Builds the feedback form screen from an inflated layout. inflateBinding finds each required
 * child view in a fixed order and either wraps them all in a FeedbackBinding or throws, naming the
 * first view that was absent. setupViews reads binding through nullable casts, so while binding is
 * null every wiring step does nothing. It disables submit, attaches click, check-change and
 * text-change handlers, and fills a four-column grid from tags. When a non-empty "title" extra
 * arrives, it also preselects a type and puts the title into the content hint.
 */
package com.pack.deeply.words.pages2

import callbacks.TabSelectedHandler
import base.BaseActivity
import databinding.FeedbackBinding
import helpers.ActionHandler
import helpers.ClickHandler
import helpers.LiveDataObserverWrapper
import helpers.PickImageContract
import helpers.RatingChangeListener
import helpers.TextChangedHandler
import extensions.ViewUtils
import adapters.SpacingItemDecoration
import adapters.TagAdapter
import android.os.Bundle
import android.widget.RadioGroup
import androidx.lifecycle.F_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.ScrollView
import viewutil.ViewFinder
import viewbinding.ViewBinding

class FeedBackActivity : BaseActivity() {

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558428, null, false)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = 2131362026
        // The nullable cast only lets null through to the error path; a view with this id but of
        // another class throws ClassCastException here instead.
        val recyclerView = ViewFinder.findChildViewById(view, 2131362026) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362027
            val imageView = ViewFinder.findChildViewById(view, 2131362027) as AppCompatImageView?
            if (imageView != null) {
                missingId = 2131362028
                val firstEditText = ViewFinder.findChildViewById(view, 2131362028) as EditText?
                if (firstEditText != null) {
                    missingId = 2131362029
                    val secondEditText = ViewFinder.findChildViewById(view, 2131362029) as EditText?
                    if (secondEditText != null) {
                        missingId = 2131362031
                        val radioButton1 = ViewFinder.findChildViewById(view, 2131362031) as AppCompatRadioButton?
                        if (radioButton1 != null) {
                            missingId = 2131362032
                            val radioButton2 = ViewFinder.findChildViewById(view, 2131362032) as AppCompatRadioButton?
                            if (radioButton2 != null) {
                                missingId = 2131362033
                                val radioButton3 = ViewFinder.findChildViewById(view, 2131362033) as AppCompatRadioButton?
                                if (radioButton3 != null) {
                                    missingId = 2131362034
                                    val radioButton4 = ViewFinder.findChildViewById(view, 2131362034) as AppCompatRadioButton?
                                    if (radioButton4 != null) {
                                        missingId = 2131362035
                                        val radioButton5 = ViewFinder.findChildViewById(view, 2131362035) as AppCompatRadioButton?
                                        if (radioButton5 != null) {
                                            missingId = 2131362036
                                            val radioButton6 = ViewFinder.findChildViewById(view, 2131362036) as AppCompatRadioButton?
                                            if (radioButton6 != null) {
                                                missingId = 2131362037
                                                val radioButton7 = ViewFinder.findChildViewById(view, 2131362037) as AppCompatRadioButton?
                                                if (radioButton7 != null) {
                                                    missingId = 2131362038
                                                    val secondImageView = ViewFinder.findChildViewById(view, 2131362038) as AppCompatImageView?
                                                    if (secondImageView != null) {
                                                        missingId = 2131362039
                                                        val linearLayout = ViewFinder.findChildViewById(view, 2131362039) as LinearLayoutCompat?
                                                        if (linearLayout != null) {
                                                            missingId = 2131362040
                                                            val firstTextView = ViewFinder.findChildViewById(view, 2131362040) as AppCompatTextView?
                                                            if (firstTextView != null) {
                                                                missingId = 2131362041
                                                                val radioGroup = ViewFinder.findChildViewById(view, 2131362041) as RadioGroup?
                                                                if (radioGroup != null) {
                                                                    missingId = 2131362042
                                                                    val secondTextView = ViewFinder.findChildViewById(view, 2131362042) as AppCompatTextView?
                                                                    if (secondTextView != null) {
                                                                        // The layout root must itself be a ScrollView, or
                                                                        // this cast throws ClassCastException after every
                                                                        // child lookup has passed.
                                                                        val scrollView = view as ScrollView
                                                                        // Arguments are positional, so the order must match
                                                                        // the FeedbackBinding constructor; swapping two
                                                                        // views of the same type, such as two radio buttons,
                                                                        // still compiles but binds the wrong views.
                                                                        val feedbackBinding = FeedbackBinding(
                                                                            scrollView, recyclerView, imageView,
                                                                            firstEditText, secondEditText, radioButton1, radioButton2, radioButton3,
                                                                            radioButton4, radioButton5, radioButton6, radioButton7,
                                                                            secondImageView, linearLayout, firstTextView, radioGroup, secondTextView
                                                                        )
                                                                        return feedbackBinding
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only when some lookup returned null, and missingId then holds that view's id.
        // For example, if secondEditText is absent, missingId is 2131362029 and that resource's
        // name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigned only in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tagAdapter: TagAdapter
    /**
     * The three flags start false on every new instance, and setSubmitEnabled takes its argument
     * directly without reading any of them.
     */
    var typeChosen = false
    var contentEntered = false
    var contactEntered = false
    /**
     * Starts with one entry, "+", and setupViews assigns this list as the adapter's items.
     */
    var tags: ArrayList<String> = arrayListOf("+")
    val resultLiveData = F_2()
    var feedbackType: String = ""
    /**
     * registerForActivityResult must be called before the activity reaches STARTED; as a property
     * initializer it runs during construction, which meets that rule.
     */
    val pickImageLauncher = registerForActivityResult(PickImageContract(2), TabSelectedHandler(this, 21))

    override fun observeViewModel() {
        this.resultLiveData.e(this, LiveDataObserverWrapper(ActionHandler(this, 0)))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Null when the launching intent has no such extra; it is read up front and used at the
        // end of setup.
        val title = this.intent.getStringExtra("title")
        // Submit starts disabled on every setup, before any listener can react to input.
        this.setSubmitEnabled(false)

        (binding as FeedbackBinding?)?.let { ViewUtils.setOnClick(it.backButton, ClickHandler(this, 0)) }
        (binding as FeedbackBinding?)?.typeGroup?.setOnCheckedChangeListener(RatingChangeListener(this, 0))
        (binding as FeedbackBinding?)?.contactInput?.addTextChangedListener(TextChangedHandler(this, 0))
        (binding as FeedbackBinding?)?.contentInput?.addTextChangedListener(TextChangedHandler(this, 1))
        (binding as FeedbackBinding?)?.let { ViewUtils.setOnClick(it.iconButton, ClickHandler(this, 1)) }
        (binding as FeedbackBinding?)?.let { ViewUtils.setOnClick(it.submitButton, ClickHandler(this, 2)) }

        val tagList = this.tags
        // The adapter is fully configured before it is stored in the field and attached to the
        // list.
        val tagAdapter = TagAdapter()
        tagAdapter.items = tagList
        tagAdapter.onItemClick = ActionHandler(this, 1)
        this.tagAdapter = tagAdapter

        (binding as FeedbackBinding?)?.imageList?.adapter = tagAdapter
        (binding as FeedbackBinding?)?.imageList?.g(SpacingItemDecoration(mapOf("SPACE_RIGHT" to 10, "SPACE_BOTTOM" to 10)))
        (binding as FeedbackBinding?)?.imageList?.layoutManager = GridLayoutManager(this, 4)

        // A null or empty title leaves the group unchecked and keeps the layout's default hint.
        if (title != null && title.isNotEmpty()) {
            (binding as FeedbackBinding?)?.typeGroup?.check(2131362032)
            (binding as FeedbackBinding?)?.contentInput?.hint = this.getString(2131952290, title)
        }
    }

    /**
     * Enabled, selected and text colour always change together. setSubmitEnabled(false) gives a
     * disabled, unselected button with colour 2131099747, and true gives colour 2131100528.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        (binding as FeedbackBinding?)?.submitButton?.isEnabled = enabled
        (binding as FeedbackBinding?)?.submitButton?.isSelected = enabled
        (binding as FeedbackBinding?)?.submitButton?.setTextColor(this.getColor(if (enabled) 2131100528 else 2131099747))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
