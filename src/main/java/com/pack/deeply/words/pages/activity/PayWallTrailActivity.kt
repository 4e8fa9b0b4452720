/*
 * Shows a trial paywall screen. createBinding inflates the layout and checks the required view ids
 * in a fixed order, then wraps the kept views in a PayWallTrailBinding2. initState reads
 * coldStart, which onCreate sets from the intent before super.onCreate. On a cold start it
 * launches a reveal coroutine; otherwise it shows the close button at once. It then fills the
 * goods list from SubPlanManager plans, records the initially selected item and sets up the bottom
 * panel and both buttons. onResume registers and flushes a "paywall_PV" event each time the screen
 * comes back to the front.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.premium2.PayItemAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.NetworkProbe
import app.ui2.EventBundleLambda
import app.ui2.PayWallTrailClickListener
import app.ui2.PayWallTrailRevealJob
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.view.ScanSweepView
import com.pack.deeply.words.view.WrapContentListView
import app.binding.PayWallTrailBinding2
import app.dispatch.DispatchingLambda
import listitems.AddRuleItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vpn.BottomPanelController
import app.vpn.ConnectionLog
import app.payment.analytics.SubPlanManager
import app.network.ActionCallback
import app.work.AppContextHolder
import viewbase.BaseBinding

class PayWallTrailActivity : BaseActivity<PayWallTrailBinding2>() {

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(R.layout.act_pay_wall_trail, null, false)
        // missingId always holds the id being checked. Any null result leaves the run block with
        // missingId still set to that id, and the exception below then names it. For example, if
        // line3 is absent, the message reports line3's resource name.
        var missingId = R.id.bottomBar
        run {
            if (b_2.m(missingId, view) as ConstraintLayout? == null) return@run
            missingId = R.id.bottomDivider
            val bottomDivider = b_2.m<View>(missingId, view) ?: return@run
            missingId = R.id.closeIv
            val closeIv = b_2.m(missingId, view) as ImageView? ?: return@run
            missingId = R.id.columnTv1
            // Some ids, such as the column texts, are checked but not kept in the binding. The
            // layout must still contain them, or inflation of this screen fails.
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.columnTv2
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.columnTv3
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.columnTv4
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.columnTv5
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.comboGroupDes
            val comboGroupDes = b_2.m(missingId, view) as TextView? ?: return@run
            missingId = R.id.goodsList
            val goodsList = b_2.m(missingId, view) as WrapContentListView? ?: return@run
            missingId = R.id.inlinePayNoSub
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.inlinePayWay
            val inlinePayWayView = b_2.m<View>(missingId, view) ?: return@run
            // The included view is wrapped with AddRuleItemBinding. initState later casts its root
            // to ConstraintLayout, so that include must keep a ConstraintLayout root.
            val inlinePayWay = AddRuleItemBinding.bind(inlinePayWayView)
            missingId = R.id.line1
            val line1 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line2
            val line2 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line3
            val line3 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line4
            val line4 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line5
            val line5 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.line6
            val line6 = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.premiumBar
            val premiumBar = b_2.m(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.premiumContinue
            val premiumContinue = b_2.m(missingId, view) as TextView? ?: return@run
            missingId = R.id.premiumTitle1
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.premiumTitle2
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.shareScan
            if (b_2.m(missingId, view) as ScanSweepView? == null) return@run
            missingId = R.id.ufoVpn
            if (b_2.m(missingId, view) as TextView? == null) return@run
            missingId = R.id.useDesIv
            if (b_2.m(missingId, view) as ImageView? == null) return@run
            missingId = R.id.useDesTv
            if (b_2.m(missingId, view) as TextView? == null) return@run
            // The layout root is cast to LinearLayout, so changing the root type in
            // act_pay_wall_trail throws a ClassCastException here.
            return PayWallTrailBinding2(
                view as LinearLayout, bottomDivider, closeIv, comboGroupDes, goodsList, inlinePayWay,
                line1, line2, line3, line4, line5, line6, premiumBar, premiumContinue
            )
        }
        // This is reached only through return@run, so a failure names the first id in check order
        // that came back null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val itemLimit = 3
    /**
     * Set in initState from the adapter's selectedIndex. It stays null when the plan list is empty
     * or the index is out of range.
     */
    var selectedItem: ProductInfoItem? = null
    var bottomPanel: BottomPanelController?=null
    /**
     * Defaults to true. onCreate overwrites it from the "cold_start" extra, which also defaults to
     * true when absent.
     */
    var coldStart = true
    val lazyValue = lazy(DispatchingLambda(this, 11))

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        //冷启
        if (coldStart){
            // The job runs on Main in lifecycleScope, so it is cancelled with the activity. The
            // close button is not made visible on this path, unlike the warm-start branch.
            lifecycleScope.launch(Dispatchers.Main, block = PayWallTrailRevealJob(this, null))
        }else{
            //热启
            binding?.closeIv?.visibility = View.VISIBLE
        }

        binding?.apply{
            ///多个产品的处理
            val paylist = SubPlanManager.getAvailablePlans()
            //绑定数据
            val mAdapter = PayItemAdapter(paylist, ActionCallback(this@PayWallTrailActivity, 14), 0)
            //设置属性
            goodsList.apply {
                //去掉items间分割线
                divider = ColorDrawable(Color.TRANSPARENT)
                //设置分割线高度
                dividerHeight = AppContextHolder.toPx(AppContextHolder.defaultSpacing())
                isVerticalScrollBarEnabled = false
                adapter = mAdapter
            }
            //设置数据
            selectedItem =  mAdapter.items.getOrNull(mAdapter.selectedIndex)
            // The same surrogate-pair string is placed on both sides of the middle value. That
            // value is looked up under the key curr_combo_group_des, with the given text as its
            // default.
            comboGroupDes.text = ConnectionLog.join(
                "\ud83c\udf3a",
                e_2.i().e("curr_combo_group_des","Ваша удачная весенняя распродажа"),
                "\ud83c\udf3a"
            )
            // The controller is kept in bottomPanel, and setup runs as soon as the controller is
            // built.
            bottomPanel = BottomPanelController(inlinePayWay.root as ConstraintLayout).apply {
                setup()
            }
            // Both buttons share PayWallTrailClickListener and are told apart by the second
            // argument: 0 for continue and 1 for close.
            BottomDialog.setDebouncedClickListener(premiumContinue, PayWallTrailClickListener(this@PayWallTrailActivity, 0))
            BottomDialog.setDebouncedClickListener(closeIv, PayWallTrailClickListener(this@PayWallTrailActivity, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate so that the flag is already set when initState runs.
        coldStart = intent.getBooleanExtra("cold_start", true)
        if (e_2.i().b("app_is_first_open_02", true)) {
            e_2.i().f("app_is_first_open_02", false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // A new NetworkProbe is created on every resume. The event is therefore registered and
        // flushed again after each return from another screen.
        val event = NetworkProbe()
        event.register("paywall_PV", EventBundleLambda(6))
        event.flushLogs()
    }
}
