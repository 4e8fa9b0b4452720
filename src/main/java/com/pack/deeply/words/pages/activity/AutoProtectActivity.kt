/*
 * Shows an auto-protect settings screen with three fixed options in a RecyclerView, a back button
 * and a debounced always-on row. createBinding inflates the layout and checks ten child views,
 * though only five reach the binding. initObservers builds the option list and an adapter seeded
 * with the current protect switch, and initState wires the click listeners. On destroy, a
 * VerifyNetworkEvent is posted whenever the stored switch is anything other than "Off".
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import binding.AutoProtectBinding
import app.async.AppPrefs
import app.async.SwitchLambda
import app.async.TaskDispatcher
import app.message.VerifyNetworkEvent
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.list.OptionListAdapter
import app.ui2.AutoProtectClickListener
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProtectItem
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Lets the user pick one of three auto-protect modes. The list opens with the value stored in
 * AppPrefs.
 */
class AutoProtectActivity : BaseActivity<AutoProtectBinding>() {
    /**
     * Assigned in initObservers; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OptionListAdapter
    /**
     * Registered in a field initializer, which runs during construction, before the activity is
     * started as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(c0_2(2), TaskDispatcher(this, 25))

    override fun createBinding(): AutoProtectBinding {
        val inflate = layoutInflater.inflate(LayoutRes.activity_auto_protect, null, false)
        // id tracks the current lookup, so the exception below names the view that failed.
        var id = ViewIds.alwaysOnCl
        run findViews@{
            val alwaysOnLayout = b_2.m(id, inflate) as ConstraintLayout? ?: return@findViews
            id = ViewIds.alwaysOnDes
            // Views whose results are discarded are still required: a null for any of them ends
            // the lookup and throws.
            b_2.m(id, inflate) as AppCompatTextView? ?: return@findViews
            id = ViewIds.alwaysOnIv
            b_2.m(id, inflate) as AppCompatImageView? ?: return@findViews
            id = ViewIds.alwaysOnTitle
            b_2.m(id, inflate) as AppCompatTextView? ?: return@findViews
            id = ViewIds.back
            val back = b_2.m(id, inflate) as AppCompatImageView? ?: return@findViews
            id = ViewIds.divider_line
            val dividerLine = b_2.m(id, inflate) as View? ?: return@findViews
            // The inflated root must be a ConstraintLayout or this cast throws.
            val root = inflate as ConstraintLayout
            id = ViewIds.recycler
            val recycler = b_2.m(id, inflate) as RecyclerView? ?: return@findViews
            id = ViewIds.title
            b_2.m(id, inflate) as AppCompatTextView? ?: return@findViews
            id = ViewIds.warnCl
            b_2.m(id, inflate) as LinearLayout? ?: return@findViews
            id = ViewIds.warn_text
            b_2.m(id, inflate) as TextView? ?: return@findViews
            return AutoProtectBinding(
                root,
                alwaysOnLayout,
                back,
                dividerLine,
                recycler
            )
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun initObservers() {
        // Item keys are fixed strings; "Off" is the same literal that onDestroy compares the
        // stored switch against.
        val itemList = ArrayList<ProtectItem>()

        itemList.add(
            ProtectItem(
                "All_Wifi",
                getString(StringResourceIds.all_wifi_networks),
                getString(StringResourceIds.auto_connect_join_any_wifi),
            )
        )

        itemList.add(
            ProtectItem(
                "Unsecured_Wifi",
                getString(StringResourceIds.unsecured_wifi_networks),
                getString(StringResourceIds.auto_connect_join_public_wifi),

                )
        )

        itemList.add(
            ProtectItem(
                "Off",
                getString(StringResourceIds.off),
                getString(StringResourceIds.auto_connect_may_be_exposed),

                )
        )

        binding?.recycler?.layoutManager = LinearLayoutManager(this)
        // With no item animator, selection changes redraw rows without change animations.
        binding?.recycler?.setItemAnimator(null)
        // The stored switch value is passed in as the adapter's initial selection.
        adapter = OptionListAdapter(this, itemList, AppPrefs.getProtectSwitch())
        adapter.host = SwitchLambda(this, 1)
        // host is assigned before the adapter is attached to the RecyclerView.
        binding?.recycler?.setAdapter(adapter)
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.back?.setOnClickListener(AutoProtectClickListener(this, 0))
        // Only the always-on row is debounced; the back button uses a plain click listener.
        binding?.let { BottomDialog.setDebouncedClickListener(it.alwaysOnLayout, AutoProtectClickListener(this, 1)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first here. For example, a stored "All_Wifi" or "Unsecured_Wifi"
        // posts the event, while "Off" does not; the comparison is case-sensitive, so "off" would
        // also post.
        if (AppPrefs.getProtectSwitch() != "Off") {
            org.greenrobot.eventbus.EventBus.getDefault().post(VerifyNetworkEvent())
        }
    }
}
