/*
 * Shows a paywall that offers upgrade plans to a VIP subscriber whose subscription ends within a
 * week, and closes itself whenever there is nothing to offer. createBinding inflates the layout
 * and fails on the first missing view. initState wires two debounced click handlers and then
 * either shows the cached plan list or launches PayUpgradeHistoryCoroutine, and after that
 * restarts the countdown job. showPlans builds ProductInfoItem rows for PayItemAdapter from the
 * user's plan type and the JSON config, records the selected item and registers the paywall
 * page-view event once. onDestroy cancels the countdown job and dismisses the loading dialog.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.vpn.BottomPanelController
import listitems.AddRuleItemBinding
import app.binding.ListPanelBinding
import app.payment.analytics.SubPlanManager
import app.billing.NetworkProbe
import app.network.ActionCallback
import app.ui2.PayUpgradeClickListener
import app.ui2.PayUpgradeHistoryCoroutine
import app.ui2.PayUpgradeProvider
import app.work.AppContextHolder
import app.ui2.VipCountdownCoroutine
import app.premium2.PayItemAdapter
import app.dialogs.LoadingDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import subscription.vip.ReportInfo
import subscription.vip.RuUpgradePlan
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.view.ScanSweepView
import com.pack.deeply.words.view.WrapContentListView
import prefs.PrefsReader
import viewbase.BaseBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PayUpgradeActivity : BaseActivity<ListPanelBinding>() {

    /**
     * Two lazy values built by PayUpgradeProvider with selectors 0 and 1; onDestroy treats the
     * second as a LoadingDialog.
     */
    val lazyDialog = lazy(PayUpgradeProvider(this, 0))
    val loadingDialog = lazy(PayUpgradeProvider(this, 1))
    var bottomPanel: BottomPanelController? = null
    var loadJob: Job? = null
    /**
     * Taken from the adapter's selected row each time showPlans installs a new adapter.
     */
    var selectedProduct: ProductInfoItem? = null
    var planAdapter: PayItemAdapter? = null
    /**
     * Guards the page-view report so each activity instance sends it at most once.
     */
    var paywallTracked = false

    companion object {
        const val defaultIndex = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.act_pay_wall_upgrade, null, false)
        // Always holds the id of the view being looked up, so the error below names the exact view
        // that was missing.
        var id = ViewIds.bottomBar
        // Every required child is looked up in turn; the first missing one leaves its id behind
        run {
            if (b_2.m(id, view) as ConstraintLayout? == null) return@run
            id = ViewIds.closeIv
            val closeIv = b_2.m(id, view) as ImageView? ?: return@run
            id = ViewIds.countdownBar
            val countdownBar = b_2.m(id, view) as LinearLayout? ?: return@run
            id = ViewIds.countdownLabelTv
            if (b_2.m(id, view) as TextView? == null) return@run
            id = ViewIds.countdownTv
            val countdownTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.goodsList
            val goodsList = b_2.m(id, view) as WrapContentListView? ?: return@run
            id = ViewIds.inlinePayWay
            val inlinePayWayView = b_2.m<View>(id, view) ?: return@run
            val inlinePayWay = AddRuleItemBinding.bind(inlinePayWayView)
            id = ViewIds.pageBadge
            if (b_2.m(id, view) as TextView? == null) return@run
            id = ViewIds.premiumBar
            val premiumBar = b_2.m(id, view) as FrameLayout? ?: return@run
            id = ViewIds.premiumContinue
            val premiumContinue = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.shareScan
            if (b_2.m(id, view) as ScanSweepView? == null) return@run
            id = ViewIds.subtitleTv
            if (b_2.m(id, view) as TextView? == null) return@run
            id = ViewIds.titleTv
            if (b_2.m(id, view) as TextView? == null) return@run
            id = ViewIds.topBgIv
            if (b_2.m(id, view) as ImageView? == null) return@run
            id = ViewIds.useDesIv
            if (b_2.m(id, view) as ImageView? == null) return@run
            id = ViewIds.useDesTv
            if (b_2.m(id, view) as TextView? == null) return@run
            // Only eight of the views are handed to the binding; the rest are checked for presence
            // only.
            return ListPanelBinding(
                view as LinearLayout, closeIv, countdownBar, countdownTv,
                goodsList, inlinePayWay, premiumBar, premiumContinue
            )
        }
        // Reached only when a lookup returned null, because success returns from inside run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Without a binding nothing is wired and no countdown starts.
        val b = binding ?: return
        b.iconView.setVisibility(View.VISIBLE)
        BottomDialog.setDebouncedClickListener(b.iconView, PayUpgradeClickListener(this, 0))
        b.listView.apply {
            // A colour of 0 gives transparent dividers, so the rows are separated only by the
            // pixel spacing set next.
            setDivider(ColorDrawable(0))
            setDividerHeight(AppContextHolder.toPx(AppContextHolder.defaultSpacing()))
            setVerticalScrollBarEnabled(false)
        }
        bottomPanel = BottomPanelController(b.emptyView.root as ConstraintLayout).apply { setup() }
        ((b.emptyView.titleText) as TextView).text = "-Выберите Способ Оплаты-"
        BottomDialog.setDebouncedClickListener(b.messageView, PayUpgradeClickListener(this, 1))

        // When third-party payments are off, the screen closes at once.
        if (SubPlanManager.isThirdPaymentsEnabled()) {
            // Offered only while the VIP subscription runs out within the next seven days
            val remaining = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") - System.currentTimeMillis()
            if (remaining in 1L..604_800_000L) {
                // The cached plan list is reused only while it is at most ten minutes old
                val cached = SubPlanManager.subPlanList?.takeIf {
                    System.currentTimeMillis() - SubPlanManager.lastUpdate <= 600_000L
                }
                if (cached != null) showPlans(cached)
                else lifecycleScope.launch(block = PayUpgradeHistoryCoroutine(this, null))
            } else {
                finish()
            }
        } else {
            finish()
        }

        // The previous job is cancelled first, so only one countdown runs at a time.
        loadJob?.cancel(null)
        loadJob = lifecycleScope.launch(block = VipCountdownCoroutine(this, null))
    }

    override fun initObservers() {}

    fun showPlans(history: List<Any>) {
        // The flag is checked again here; an empty result ends in finish() further down.
        val plans: List<ProductInfoItem> = if (!SubPlanManager.isThirdPaymentsEnabled()) {
            emptyList()
        } else {
            val upgradePlans: List<RuUpgradePlan> = run {
                // Ordinal 0 reads the weekly scenario and ordinal 1 the monthly one; ordinals 2 to
                // 4 yield no plans, so the screen closes.
                val scenario = when (AppContextHolder.getUserPlanType(history).ordinal) {
                    0 -> "from_weekly_user"
                    1 -> "from_monthly_user"
                    2, 3, 4 -> return@run emptyList()
                    else -> throw NoWhenBranchMatchedException()
                }
                // The config is loaded once and cached on AppContextHolder; if loading returns
                // null, the result is no plans.
                val configJson = AppContextHolder.cachedConfig
                    ?: AppContextHolder.loadConfig().also { AppContextHolder.cachedConfig = it }
                    ?: return@run emptyList()
                // Falls back to group "A" when the user's group has no configuration
                val groupConfig = configJson.optJSONObject("group_configs")
                    ?.optJSONObject(AppContextHolder.getGroupKey())
                    ?: configJson.optJSONObject("group_configs")?.optJSONObject("A")
                    ?: return@run emptyList()
                // A missing scenarios object, scenario or plans array also yields no plans.
                val planArray = groupConfig.optJSONObject("scenarios")
                    ?.optJSONObject(scenario)
                    ?.optJSONArray("plans")
                    ?: return@run emptyList()
                // Entries that are not objects or have a blank sku_id are skipped; missing numeric
                // fields default to 0.
                val result = ArrayList<RuUpgradePlan>()
                for (i in 0 until planArray.length()) {
                    val plan = planArray.optJSONObject(i) ?: continue
                    val skuId = plan.optString("sku_id", "")
                    if (skuId.isBlank()) continue
                    result.add(
                        RuUpgradePlan(
                            skuId,
                            plan.optString("plan_name", ""),
                            plan.optInt("period", 0),
                            plan.optInt("base_price", 0),
                            plan.optInt("price", 0),
                            plan.optInt("discount_percent", 0),
                            plan.optInt("save_amount", 0)
                        )
                    )
                }
                result
            }
            // Each row gets the ruble sign as its currency and a fixed 0. The final flag is true
            // only at index 2, so with three plans only the third one is marked.
            upgradePlans.mapIndexed { index, plan ->
                ProductInfoItem(
                    plan.skuId, plan.planName,
                    plan.basePrice, plan.price,
                    0, "₽", plan.discountPercent,
                    index == 2
                )
            }
        }
        // No plans means there is nothing to show, so the screen closes before any adapter or
        // report is set up.
        if (plans.isEmpty()) { finish(); return }

        planAdapter = PayItemAdapter(plans, ActionCallback(this, 12)).also {
            binding?.listView?.adapter = it
        }
        // getOrNull leaves selectedProduct null if selectedIndex is out of range for the item
        // list.
        selectedProduct = planAdapter?.let { it.items.getOrNull(it.selectedIndex) as ProductInfoItem? }

        // Later calls still refresh the adapter but skip the report below.
        if (paywallTracked) return
        paywallTracked = true
        val configJson = AppContextHolder.cachedConfig ?: AppContextHolder.loadConfig()
            .also { AppContextHolder.cachedConfig = it }
        val groupKey = AppContextHolder.getGroupKey()
        // Without a config, the report carries an empty config version.
        val configVersion = configJson?.optString("config_version", "").orEmpty()
        NetworkProbe().also {
            it.register("up_paywall_PV", ActionCallback(ReportInfo(groupKey, configVersion), 13))
        }.flushLogs()
    }

    /**
     * The countdown is cancelled before the dialog is dismissed and before the base class tears
     * the activity down.
     */
    override fun onDestroy() {
        loadJob?.cancel(null)
        (loadingDialog.value as LoadingDialog).dismiss()
        super.onDestroy()
    }
}
