/*
 * Lets the user pick one of three modes, stored as the strings "0", "1" and "2" under the key
 * smart_hob_type, and marks the chosen row with the ic_selected icon. The stored value is read
 * once into hobType when the activity is constructed, and initObservers draws the matching row.
 * Taps on the back button and the three rows go to SmartHopClickListener with their own indices.
 * On back, saveHobType compares the stored value with hobType; if they differ it sets result code
 * 101 and, when ServiceStatus reports a started service, posts a ConnectEvent.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbase.BaseBinding
import org.greenrobot.eventbus.EventBus
import app.ui2.SmartHopClickListener
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import app.message.ConnectEvent
import core.AppGlobals
import layouts.ActivitySmartHobBinding
import prefs.PrefsReader
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.probe.ServiceStatus

class SmartHobActivity : BaseActivity<ActivitySmartHobBinding>() {

    /**
     * Snapshot of the stored mode taken at construction, defaulting to "1"; it is never
     * reassigned, so it keeps the value the screen opened with and is the baseline that
     * saveHobType compares against.
     */
    val hobType = e_2.i().getString("smart_hob_type", "1")

    // Binds the layout; throws on the first required view that is missing
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_smart_hob, null, false)
        // id is reassigned before every lookup, so when a check fails it still holds the ID of the
        // absent view and the exception below names it; the text labels and title are only
        // required to exist and are not passed to the binding.
        var id = ViewIds.aggressive_item
        val aggressiveItem = b_2.m(id, view) as ConstraintLayout?
        if (aggressiveItem != null) {
            id = ViewIds.aggressive_item_content
            if (b_2.m(id, view) as AppCompatTextView? != null) {
                id = ViewIds.aggressive_item_name
                if (b_2.m(id, view) as AppCompatTextView? != null) {
                    id = ViewIds.aggressive_item_select
                    val aggressiveItemSelect = b_2.m(id, view) as AppCompatImageView?
                    if (aggressiveItemSelect != null) {
                        id = ViewIds.back_btn
                        val backBtn = b_2.m(id, view) as AppCompatImageView?
                        if (backBtn != null) {
                            id = ViewIds.banlanced_item
                            val banlancedItem = b_2.m(id, view) as ConstraintLayout?
                            if (banlancedItem != null) {
                                id = ViewIds.banlanced_item_content
                                if (b_2.m(id, view) as AppCompatTextView? != null) {
                                    id = ViewIds.banlanced_item_name
                                    if (b_2.m(id, view) as AppCompatTextView? != null) {
                                        id = ViewIds.banlanced_item_select
                                        val banlancedItemSelect = b_2.m(id, view) as AppCompatImageView?
                                        if (banlancedItemSelect != null) {
                                            // The inflated root is cast directly, so a layout
                                            // whose root is not a ConstraintLayout fails with
                                            // ClassCastException rather than the missing-view
                                            // message.
                                            val root = view as ConstraintLayout
                                            id = ViewIds.off_item
                                            val offItem = b_2.m(id, view) as ConstraintLayout?
                                            if (offItem != null) {
                                                id = ViewIds.off_item_content
                                                if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                    id = ViewIds.off_item_name
                                                    if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                        id = ViewIds.off_item_select
                                                        val offItemSelect = b_2.m(id, view) as AppCompatImageView?
                                                        if (offItemSelect != null) {
                                                            id = ViewIds.title
                                                            if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                                return ActivitySmartHobBinding(
                                                                    root,
                                                                    aggressiveItem,
                                                                    aggressiveItemSelect,
                                                                    backBtn,
                                                                    banlancedItem,
                                                                    banlancedItemSelect,
                                                                    offItem,
                                                                    offItemSelect
                                                                )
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
        // Reached only when a check above failed; getResourceName gives the last tried ID in
        // package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + (resourceName))
    }

    override fun initObservers() {
        // A stored value other than "0", "1" or "2" matches no branch, and the select icons stay
        // as the layout defines them.
        when (hobType) {
            "0" -> {
                // Current time is the device clock plus AppGlobals.timeOffset(), and the stored
                // expiry defaults to 0; aggressive is shown only when the expiry is strictly
                // greater, e.g. expiry 1000 with now 999 selects mode 0, now 1000 falls back.
                val nowTime = System.currentTimeMillis() + AppGlobals.timeOffset()
                val expiryTime = PrefsReader.readLong(
                    0L,
                    e_2.i(),
                    "vip_expiration_time"
                )
                // Without an active VIP the aggressive mode falls back to balanced
                if (expiryTime > nowTime)
                    selectMode(0, false)
                else {
                    // save is true so the fallback is written back as "1"; hobType still holds
                    // "0", so saveHobType later sees a difference and reports a change even
                    // without a tap.
                    selectMode(1, true)
                }
            }

            "1" -> {
                // save is false because this value is already the stored one.
                selectMode(1, false)
            }

            "2" -> {
                selectMode(2, false)
            }
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.apply {
            // Indices 0 to 3 identify back, aggressive, balanced and off to the shared listener;
            // all four are registered through BottomDialog.setDebouncedClickListener.
            BottomDialog.setDebouncedClickListener(backBtn, SmartHopClickListener(this@SmartHobActivity,0))
            BottomDialog.setDebouncedClickListener(aggressiveItem, SmartHopClickListener(this@SmartHobActivity,1))
            BottomDialog.setDebouncedClickListener(banlancedItem, SmartHopClickListener(this@SmartHobActivity,2))
            BottomDialog.setDebouncedClickListener(offItem, SmartHopClickListener(this@SmartHobActivity,3))
        }
    }

    /**
     * Saving runs before finish() so the result set in saveHobType reaches the caller.
     */
    override fun handleBack() {
        saveHobType()
        finish()

    }

    fun saveHobType() {
        // Re-reads the stored value, which selectMode with save true may have overwritten; when it
        // equals hobType the method does nothing.
        val lastType = e_2.i().getString("smart_hob_type", "1")
        if (hobType != lastType) {
            setResult(101, Intent())
            if (ServiceStatus.isStarted()) {
                EventBus.getDefault().post(ConnectEvent())
            }
        }
    }

    /**
     * Sets all three icons so exactly one row shows ic_selected for mode 0, 1 or 2, and with save
     * true writes that mode's string under smart_hob_type; any other mode, or a null binding,
     * changes nothing.
     */
    fun selectMode(mode: Int, save: Boolean) {
        binding?.apply {
            when (mode) {
                0 -> {
                    aggressiveItemSelect.setImageResource(DrawableResources.ic_selected)
                    banlancedItemSelect.setImageResource(DrawableResources.ic_unselect)
                    offItemSelect.setImageResource(DrawableResources.ic_unselect)
                    if (save)
                        e_2.i().putString("smart_hob_type", "0")
                }

                1 -> {
                    aggressiveItemSelect.setImageResource(DrawableResources.ic_unselect)
                    banlancedItemSelect.setImageResource(DrawableResources.ic_selected)
                    offItemSelect.setImageResource(DrawableResources.ic_unselect)

                    if (save)
                        e_2.i().putString("smart_hob_type", "1")
                }

                2 -> {
                    aggressiveItemSelect.setImageResource(DrawableResources.ic_unselect)
                    banlancedItemSelect.setImageResource(DrawableResources.ic_unselect)
                    offItemSelect.setImageResource(DrawableResources.ic_selected)
                    if (save)
                        e_2.i().putString("smart_hob_type", "2")
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens.
        Analytics.logEvent("smarthop_pv", null)
    }
}
