/*
 * Shows a time-limited subscription offer with a countdown, a product list and a discount label.
 * initObservers creates the timer, reads a fixed list of PayInfo plans, and shows products already
 * held by BillingManager or launches a task to load them; it also registers a purchase listener.
 * showProductList keeps only plans that match a product offer by a composed key and stores the
 * selected product and offer pair, from which updateDiscountText derives a percentage. The
 * lifecycle overrides stop, resume and reset the countdown's handler-driven ticking.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HalloweenEventActivityBinding
import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.google.gson.n_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.PayInfo
import app.dialogs.LoadingDialog
import kotlin.math.abs
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ActionCallback
import app.premium.BillingViewModel
import app.premium2.PremiumGoodsAdapter
import app.resources.StringResourceIds
import app.review.SpacingItemDecoration
import app.servers.PurchaseResultHandler
import subscription.vip.PlanTermFormatter
import app.ui2.CountdownTimer
import app.ui2.HalloweenClickListener
import app.ui2.HalloweenEventLaunchTask
import app.ui2.HalloweenEventStarter
import util.onClick

class HalloweenEventActivity : BaseActivity<HalloweenEventActivityBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    // 倒计时
    var countDownTimer: CountdownTimer? = null

    val viewModel: BillingViewModel by viewModels()


    val payInfoList: ArrayList<PayInfo> = arrayListOf()
    // 当前产品详情列表
    val productDetailsList: ArrayList<ProductDetails> = arrayListOf()
    lateinit var productAdapter: PremiumGoodsAdapter
    var loadingDialog: LoadingDialog? = null
    /**
     * The selected product with its chosen subscription offer; null until showProductList has a
     * selection, and updateDiscountText does nothing while it is null.
     */
    var selectedProductPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? =
        null


    override fun createBinding(): HalloweenEventActivityBinding {
        return HalloweenEventActivityBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        countDownTimer = CountdownTimer(binding, 1)
        lifecycleScope.launch(
            block = HalloweenEventStarter(this, null)
        )

        // The fixed JSON holds two plans, yearly with select true and monthly false. If this call
        // throws, data is empty, so neither the product list nor the purchase listener is set up.
        val data = try {
            n_2()
                .b(
                    Array<PayInfo>::class.java,
                    "[{\"id\":\"vip_year_a\",\"Plan\":\"vip-year\",\"period\":\"year\",\"offer\":\"year30off\",\"select\":true},{\"id\":\"vip_months_a\",\"Plan\":\"vip-months\",\"period\":\"months\",\"offer\":\"month50off\",\"select\":false}]"
                ).toList()
        } catch (e: Exception) {
            emptyList()
        }
        if (data.isNotEmpty()) {
            payInfoList.clear()
            payInfoList.addAll(data)
            // Products already held by BillingManager are shown at once; otherwise
            // HalloweenEventLaunchTask runs on the main dispatcher.
            if (BillingManager.productList.isNotEmpty()) {
                showProductList(BillingManager.productList)
            } else {
                lifecycleScope.launch(
                    context = Dispatchers.Main,
                    block = HalloweenEventLaunchTask(this, null)
                )
            }

            BillingManager.setPurchaseListener(
                this,
                PurchaseResultHandler(this, 2)
            )
        }
    }


    override fun initState(savedInstanceState: Bundle?) {
        binding?.pageBack?.onClick(HalloweenClickListener(this, 0))
        binding?.claimDiscount?.onClick(HalloweenClickListener(this, 1))

    }

    // 根据当前选中的产品更新折扣文案
    fun updateDiscountText() {
        val (_, offer) = selectedProductPair ?: return
        binding?.currProductDes?.text = PlanTermFormatter.buildSubscriptionTerms(this, offer)
            ?: getString(StringResourceIds.subscription_action_des)

        // The offer's most and least expensive pricing phases are compared: phases of 9990000 and
        // 4990000 micros give (9.99 - 4.99) / 9.99 ≈ 0.5005, shown as "50%". A single-phase offer
        // gives 0%.
        val monthly = offer.pricingPhases.pricingPhaseList
            .maxBy { it.priceAmountMicros }

        val lifetime = offer.pricingPhases.pricingPhaseList
            .minBy { it.priceAmountMicros }

        val percent =
            abs((monthly.priceAmountMicros - lifetime.priceAmountMicros) / 1e6f / (monthly.priceAmountMicros / 1e6f))
        binding?.claimDiscount?.text =
            getString(StringResourceIds.claim_s_discount, "${round(percent * 100).toInt()}%")
    }

    /**
     * 展示产品
     * */
    fun showProductList(details: List<ProductDetails>){
        if (details.isEmpty()) return
        productDetailsList.clear()
        productDetailsList.addAll(details)

        //初始化PremiumGoodsAdapter
        productAdapter = PremiumGoodsAdapter().apply {
            // 初始化适配器数据
            selectedPosition = -1 // 初始无选中
            payInfos = ArrayList()         // 初始空PayInfo列表
            priceDetails = emptyMap()      // 初始空价格详情

            // 构建价格详情Map：key=productId_basePlanId_offerId，value=(产品详情, 订阅详情)
            val detailsMap = productDetailsList.flatMap { detail ->
                detail.subscriptionOfferDetails?.map { offer ->
                    "${detail.productId}_${offer.basePlanId}_${offer.offerId ?: ""}" to (detail to offer)
                } ?: emptyList()
            }.toMap(LinkedHashMap())
            priceDetails = detailsMap


            // 筛选有效PayInfo（必须在priceDetails中存在）
            val validPayInfos = payInfoList.filter { payInfo ->
                val key = "${payInfo.id}_${payInfo.plan}_${payInfo.offer}"
                detailsMap.containsKey(key)
            }
            payInfos = ArrayList(validPayInfos)
            selectedPosition = -1

            // The last entry with select true is chosen, or index 0 when none has it; with the
            // fixed data and both plans matched, the yearly plan at index 0 is selected.
            if (validPayInfos.isNotEmpty()) {
                // 设置选中状态（根据select=true定位）
                selectedPosition =
                    validPayInfos.indexOfLast { it.select }.takeIf { it >= 0 } ?: 0
                // 初始选中时手动触发一次回调（通知外部初始选项）
                selectedDetails?.let { clickListener?.invoke(it) }
            }
            notifyDataSetChanged()
            clickListener = ActionCallback(this@HalloweenEventActivity, 7)
        }

        binding?.productList?.addItemDecoration(SpacingItemDecoration())
        binding?.productList?.layoutManager = LinearLayoutManager(this)
        binding?.productList?.adapter = productAdapter

        // The headline discount is computed over all loaded products and all PayInfo entries,
        // independent of the current selection.
        val discount = BillingManager.maxDiscountPercent(productDetailsList, payInfoList)
        binding?.discountNumTitle?.text = discount

        // 选中某个产品后同步到 Activity 内部，统一更新折扣文案
        productAdapter.selectedDetails?.let { pair ->
            selectedProductPair = pair
            updateDiscountText()
        }
    }

     /**
      * The pending tick is removed so nothing posts after destroy. Clearing targetTime also stops
      * onResume from restarting the timer.
      */
     override fun onDestroy() {
        super.onDestroy()
         loadingDialog?.dismiss()
         // expired is cleared and targetTime zeroed here, so onResume's condition cannot pass
         // after destroy.
         countDownTimer?.let { timer ->
             timer.running = false
             timer.expired = false
             timer.tickRunnable?.let { runnable ->
                 timer.handler?.removeCallbacks(runnable)
             }
             timer.handler = null
             timer.tickRunnable = null
             timer.targetTime = 0L
             timer.offsetMillis = 0L
             timer.updateDisplay(0, 0, 0, 0, 0, 0)
         }
    }

    /**
     * Only ticking stops here. targetTime, expired and the handler are kept so onResume can
     * continue.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.let { timer ->
            timer.running = false
            timer.tickRunnable?.let { runnable ->
                timer.handler?.removeCallbacks(runnable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val timer = countDownTimer
        // Ticking restarts only when a target is set, ticking is stopped and expired is true. If
        // the offset-adjusted clock is already past targetTime, zeros are shown and the timer
        // stays stopped.
        if (timer != null && timer.targetTime > 0L && !timer.running && timer.expired) {
            // 已超过结束时间时直接归零
            if (System.currentTimeMillis() + timer.offsetMillis >= timer.targetTime) {
                timer.updateDisplay(0, 0, 0, 0, 0, 0)
                return
            }
            timer.running = true
            timer.tick()
            // One tick runs immediately and the next is posted 100 ms later; tickRunnable must be
            // non-null here or the !! throws.
            timer.handler?.postDelayed(timer.tickRunnable!!, 100L)
        }
    }


}
