/*
 * Builds a feedback form with a list of request types, email and comment fields, a grid of image
 * cells and a submit button. Each click and text change goes to a listener object built from this
 * activity and an index. Those objects read and write the public state fields declared here.
 * Values posted to resultLiveData reach a FeedBackUiUpdater through the observer registered in
 * initObservers, and image picks come back through pickImageLauncher.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import androidx.fragment.app.c0_2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedBackActivityBinding
import app.bootstrap.ActionDispatcher
import app.async.TaskDispatcher
import com.pack.deeply.words.base.BaseActivity
import app.premium2.MultiViewAdapter
import app.premium2.OffsetDecoration
import app.premium2.SelectionAdapter
import com.pack.deeply.words.R.color as ColorRes
import app.resources.StringResourceIds
import app.ui2.FeedBackClickListener
import app.ui2.FeedBackTextWatcher
import app.ui2.FeedBackUiUpdater
import app.ui2.ObserverAdapter
import util.onClick

class FeedBackActivity : BaseActivity<FeedBackActivityBinding>() {

    companion object {
        const val initialIndex = 0
    }

    var isSubmitting = false
    var isRequestTypeSelected = false
    var isImagePickerOpen = false
    lateinit var feedImageAdapter: MultiViewAdapter
    /**
     * The list starts with a single "+" entry, and this same list instance becomes
     * feedImageAdapter's items, so whatever is added to or removed from it is what the image grid
     * holds.
     */
    var imagePaths: MutableList<String> = mutableListOf("+")

    val resultLiveData = MutableLiveData<Boolean>()
    var requestTitle: String = ""


    // 使用 ActivityResult API 注册回调
    val pickImageLauncher = registerForActivityResult(c0_2(1), TaskDispatcher(this, 27))

    override fun createBinding(): FeedBackActivityBinding {
        return FeedBackActivityBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        resultLiveData.observe(this@FeedBackActivity, ObserverAdapter(FeedBackUiUpdater(this, 0)))
    }

    override fun initState(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        // Submit starts disabled before any listener is attached, so the form cannot be sent until
        // a listener enables it.
        setSubmitEnabled(false)
        binding?.feedRequestLl?.onClick(FeedBackClickListener(this, 0))
        binding?.feedEmail?.addTextChangedListener(FeedBackTextWatcher(this, 0))
        binding?.feedComments?.addTextChangedListener(FeedBackTextWatcher(this, 1))
        binding?.feedBack?.onClick(FeedBackClickListener(this, 1))
        binding?.feedSubmit?.onClick(FeedBackClickListener(this, 2))
        binding?.csIv?.onClick(FeedBackClickListener(this, 3))

        // ActionDispatcher receives this same list, so the positions the adapter reports index
        // into these seven strings in this order.
        val getOrder = mutableListOf(
            getString(StringResourceIds.i_love_it),
            getString(StringResourceIds.i_need_more_servers),
            getString(StringResourceIds.server_connection_issues),
            getString(StringResourceIds.payment_billing_issues),
            getString(StringResourceIds.report_bugs),
            getString(StringResourceIds.suggetstions),
            getString(StringResourceIds.others),
        )
        binding?.recycler?.apply {
            adapter = SelectionAdapter(getOrder, 1).apply {
                listener = { ActionDispatcher(6, this@FeedBackActivity, getOrder)(it) }
                // A non-empty "title" extra preselects position 1 (the i_need_more_servers entry)
                // and formats that title into the comment hint; a null or empty title leaves both
                // untouched.
                title?.let {
                    if (it.isEmpty()) return@let
                    setSelectedPosition(1)
                    binding?.feedComments?.hint = this@FeedBackActivity.getString(
                        StringResourceIds.tell_us_you_need, it
                    )
                }
            }
        }

        // reverseLayout is true, so the list fills from the bottom: i_love_it, at index 0, sits at
        // the bottom and others stack upward.
        binding?.recycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)


        feedImageAdapter = MultiViewAdapter(1).apply {
            items = imagePaths
            // The add cell is tapped with NO_POSITION and an image cell with its position; only
            // the add cell opens the picker.
            itemClickListener = { position: Int ->
                FeedBackUiUpdater(this@FeedBackActivity, 1)(position == RecyclerView.NO_POSITION)
            }
        }
        binding?.feedAddImage?.adapter = feedImageAdapter
        binding?.feedAddImage?.addItemDecoration(
            OffsetDecoration(mapOf("SPACE_RIGHT" to 10, "SPACE_BOTTOM" to 10))
        )
        // At most eight cells (TaskDispatcher trims the picks to eight): two rows of four.
        binding?.feedAddImage?.layoutManager = GridLayoutManager(this, 4)
    }

    /**
     * One flag sets enabled, selected and text colour together (white when enabled,
     * color_fff_fff_20 otherwise), so the three always agree.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        binding?.feedSubmit?.isEnabled = enabled
        binding?.feedSubmit?.isSelected = enabled
        binding?.feedSubmit?.setTextColor(
            getColor(if (enabled) ColorRes.white else ColorRes.color_fff_fff_20)
        )
    }

}
