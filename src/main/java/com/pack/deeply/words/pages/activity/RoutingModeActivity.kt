/*
 * Lets the user choose between a smart and a global routing mode stored in AppPrefs.routingMode.
 * createBinding inflates and checks the layout. initState marks the stored mode as selected and
 * wires the back button and the two option rows to debounced RoutingModeClickListener instances
 * keyed 0, 1 and 2, and updateModeSelection redraws the two check icons. The mode seen when the
 * activity was created is kept in initialMode, and onDestroy compares it with the stored mode so
 * that a running service is asked to reconnect only after a real change.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.AppPrefs
import app.binding.RoutingModeBinding
import com.pack.deeply.words.base.BaseActivity
import app.message.ConnectEvent
import app.telsalia.RulePreferences
import app.probe.ServiceStatus
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.RoutingModeClickListener
import viewbase.BaseBinding

class RoutingModeActivity : BaseActivity<RoutingModeBinding>() {
    /**
     * String value of AppPrefs.routingMode that selects the smart option; any other stored value
     * is shown as global.
     */
    val SMART_MODE = "smart"
    val GLOBAL_MODE = "global"

    /**
     * Captured once when the activity object is constructed, before initState runs, so onDestroy
     * can tell whether the mode changed during this screen's lifetime.
     */
    val initialMode = AppPrefs.routingMode
    /**
     * Lazy, so RulePreferences is built only if onDestroy finds smart mode active.
     */
    val vpnStateHolder= lazy { RulePreferences(this) }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_routing_mode, null, false)
        // id tracks the view currently being checked so the exception below names whichever
        // required view is missing; globalDes, globalTv, smartDes, smartTv and title are checked
        // but not passed to RoutingModeBinding.
        var id = ViewIds.backIv
        val backIv = b_2.m(id, view) as AppCompatImageView?
        if (backIv != null) {
            id = ViewIds.divider_line
            val dividerLine = b_2.m<View>(id, view)
            if (dividerLine != null) {
                id = ViewIds.globalCl
                val globalCl = b_2.m(id, view) as ConstraintLayout?
                if (globalCl != null) {
                    id = ViewIds.globalDes
                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                        id = ViewIds.globalLine
                        val globalLine = b_2.m<View>(id, view)
                        if (globalLine != null) {
                            id = ViewIds.globalSelect
                            val globalSelect = b_2.m(id, view) as AppCompatImageView?
                            if (globalSelect != null) {
                                id = ViewIds.globalTv
                                if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                    val root = view as ConstraintLayout
                                    id = ViewIds.smartCl
                                    val smartCl = b_2.m(id, view) as ConstraintLayout?
                                    if (smartCl != null) {
                                        id = ViewIds.smartDes
                                        if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                            id = ViewIds.smartSelect
                                            val smartSelect = b_2.m(id, view) as AppCompatImageView?
                                            if (smartSelect != null) {
                                                id = ViewIds.smartTv
                                                if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                                    id = ViewIds.title
                                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                                        return RoutingModeBinding(
                                                            root, backIv, dividerLine, globalCl, globalLine,
                                                            globalSelect, smartCl, smartSelect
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
    }

    override fun initState(data: Bundle?) {
        // 设置初始选择状态
        updateModeSelection(AppPrefs.routingMode)
        binding?.run {
            BottomDialog.setDebouncedClickListener(backIv, RoutingModeClickListener(this@RoutingModeActivity, DEFAULT_FLAG))
            BottomDialog.setDebouncedClickListener(smartCl, RoutingModeClickListener(this@RoutingModeActivity, 1))
            BottomDialog.setDebouncedClickListener(globalCl, RoutingModeClickListener(this@RoutingModeActivity, 2))
        }
    }

    /**
     * A null or unrecognized mode falls into the else branch, so for example "global" or null
     * shows globalSelect as selected and smartSelect as unselected.
     */
    fun updateModeSelection(mode: String?) {
        if (mode == SMART_MODE) {
            binding?.globalSelect?.setImageResource(DrawableResources.ic_unselect)
            binding?.smartSelect?.setImageResource(DrawableResources.ic_selected)
        } else {
            binding?.globalSelect?.setImageResource(DrawableResources.ic_selected)
            binding?.smartSelect?.setImageResource(DrawableResources.ic_unselect)
        }
    }

    override fun onDestroy() {
        // Leaving while in smart mode turns off the two switches set through setSkipVpnSwitch and
        // setUseVpnOnlySwitch.
        if(AppPrefs.routingMode == SMART_MODE){
            vpnStateHolder.value.setSkipVpnSwitch(false)
            vpnStateHolder.value.setUseVpnOnlySwitch(false)
        }

        // A ConnectEvent is posted only if the mode differs from initialMode and ServiceStatus
        // reports started; for example, opening in global, switching to smart and leaving posts
        // one event, while switching back to global before leaving posts none.
        if (initialMode != AppPrefs.routingMode) {
            if (ServiceStatus.isStarted()) {
                EventBus.getDefault().post(ConnectEvent())
            }
        }
        // super.onDestroy runs last so the checks above finish before base-class teardown.
        super.onDestroy()
    }
}
