/*
 * Shows a discounted subscription offer screen built from a JSON string passed in the intent extra
 * "console_data". The JSON's "etc" value is kept as an expiry time, and its "push" array lists
 * PayInfo entries that are matched against Play Billing product offers by a
 * productId_basePlanId_offerId key. Matched offers fill the list adapter, and the selected pair
 * becomes curProduct, which drives the price text and is passed to the BillingViewModel when the
 * claim button is tapped. The countdown timer is paused in onPause, resumed in onResume under the
 * conditions checked there, and torn down in onDestroy.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.premium2.DiscountGoodsAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BillingManager
import app.binding.DiscountRedemptionBinding
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.PayInfo
import app.review.SpacingItemDecoration
import app.dialogs.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.premium.BillingViewModel
import app.servers.PurchaseResultHandler
import app.resources.StringResourceIds
import subscription.vip.PlanTermFormatter
import app.ui2.CountdownTimer
import app.ui2.DiscountRedemptionLoadTask
import app.ui2.DiscountRedemptionLambda

class DiscountRedemptionActivity : BaseActivity<DiscountRedemptionBinding>() {
    var loadingDialog: LoadingDialog? = null
    private var productAdapter: DiscountGoodsAdapter? = null
    /**
     * The product and offer now selected; it stays null until bindProducts or the adapter listener
     * sets it, and while it is null onClickPurchase does nothing.
     */
    @JvmField var curProduct: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? = null
    private val products = ArrayList<ProductDetails>()
    private val offerParams = ArrayList<PayInfo>()
    var countDownTimer: CountdownTimer? = null
    /**
     * Read from the JSON's "etc" field; optLong gives 0 when the field is missing.
     */
    var expireTimeMillis: Long = 0
    val viewModel: BillingViewModel by viewModels()

    override fun createBinding(): DiscountRedemptionBinding =
        DiscountRedemptionBinding.inflate(layoutInflater)

    override fun initState(savedInstanceState: Bundle?) {
        binding?.pageBack?.onClick {
            onBackPressed()
        }

        binding?.claimDiscount?.onClick {
            onClickPurchase()
        }
    }

    override fun initObservers() {
        // With no data the screen closes at once and nothing is parsed.
        val consoleData = intent.getStringExtra("console_data")
        if (consoleData.isNullOrEmpty()) {
            finish()
            return
        }
        // Any parse error is swallowed, so the screen stays open with only the state set before
        // the failure.
        try {
            parseConsoleData(consoleData)
        } catch (e: Exception) {
        }
    }

    private fun parseConsoleData(jsonStr: String) {
        val json = JSONObject(jsonStr)
        expireTimeMillis = json.optLong("etc")
        countDownTimer = CountdownTimer(binding, 0)

        lifecycleScope.launch { DiscountRedemptionLoadTask(this@DiscountRedemptionActivity) }

        // A missing "push", a literal "[]" or JSON that fails to parse all give an empty list;
        // then no products are bound and no purchase listener is registered.
        val paramsList = try {
            val pushStr = json.optString("push", "[]")
            if (pushStr.isNotEmpty() && pushStr != "[]") {
                Gson().fromJson(pushStr, Array<PayInfo>::class.java).toList()
            } else emptyList()
        } catch (e: Exception) { emptyList() }

        if (paramsList.isNotEmpty()) {
            offerParams.clear()
            offerParams.addAll(paramsList)

            // Product details already held by BillingManager are used directly; otherwise they
            // are asked for and its product stream is waited on.
            if (BillingManager.productList.isNotEmpty()) {
                bindProducts(BillingManager.productList)
            } else {
                lifecycleScope.launch(Dispatchers.IO, block = DiscountRedemptionLambda(this))
            }

            BillingManager.setPurchaseListener(this, PurchaseResultHandler(this, 1))
        }
    }

    fun bindProducts(productList: List<ProductDetails>) {
        if (productList.isEmpty()) return
        products.clear()
        products.addAll(productList)
        val bindingParams = offerParams
        val adapterInstance = DiscountGoodsAdapter()
        productAdapter = adapterInstance
        adapterInstance.selectedIndex = -1
        // Keys every subscription offer. For example, productId "vip" with basePlanId "monthly"
        // and no offerId gives "vip_monthly_", so it matches only a PayInfo whose offer renders as
        // an empty string.
        adapterInstance.productDetailsMap = productList.flatMap { product ->
            product.subscriptionOfferDetails?.map { offer ->
                val key = "${product.productId}_${offer.basePlanId}_${offer.offerId.orEmpty()}"
                key to Pair(product, offer)
            } ?: emptyList()
        }.toMap()

        // Keeps only PayInfo entries whose id, plan and offer match a loaded offer, in the order
        // they came from the JSON.
        adapterInstance.payInfos = ArrayList(bindingParams.filter { param ->
            val key = "${param.id}_${param.plan}_${param.offer}"
            adapterInstance.productDetailsMap.containsKey(key)
        })
        adapterInstance.selectedIndex = -1
        if (adapterInstance.payInfos.isNotEmpty()) {
            // If several entries have select set, the last one wins; if none do, the first entry
            // is selected.
            adapterInstance.payInfos.forEachIndexed { idx, item -> if (item.select) adapterInstance.selectedIndex = idx }
            if (adapterInstance.selectedIndex == -1) adapterInstance.selectedIndex = 0
            adapterInstance.getSelectedDetails()?.let { details -> adapterInstance.listener?.invoke(details) }
        }

        adapterInstance.notifyDataSetChanged()
        // From now on, picking an item in the list replaces curProduct and refreshes the price
        // text.
        adapterInstance.listener = {
            curProduct = it as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>
            updatePriceText()
        }

        binding?.productList?.addItemDecoration(SpacingItemDecoration())
        binding?.productList?.layoutManager = LinearLayoutManager(this)
        binding?.productList?.adapter = productAdapter
        // The title shows the result of BillingManager.maxDiscountPercent over all loaded products
        // and the pushed offer parameters.
        val discountText = BillingManager.maxDiscountPercent(products, offerParams)
        binding?.discountNumTitle?.text = discountText

        // Sets curProduct from the starting selection, so the price text is shown and a purchase
        // can be made without a tap.
        productAdapter!!.getSelectedDetails()?.let { selected ->
            curProduct = selected
            updatePriceText()
        }
    }

    /**
     * 付款
     */
    private fun onClickPurchase() {
        val activity = this
        val param = curProduct ?: return
        viewModel.purchase(activity, param)
    }

    fun updatePriceText() {
        // Without a selected offer the text is left unchanged; a null result from the formatter
        // falls back to the generic string resource.
        val param = curProduct?.second ?: return
        binding?.currProductDes?.text =
            PlanTermFormatter.buildSubscriptionTerms(this, param)
                ?: getString(StringResourceIds.subscription_action_des)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // Stop the countdown and reset it to zero
        countDownTimer?.let { timer ->
            timer.running = false
            // Clearing expired (set while started) keeps onResume from restarting the timer.
            timer.expired = false
            timer.tickRunnable?.let { runnable -> timer.handler?.removeCallbacks(runnable) }
            // With the handler and runnable cleared and targetTime set to 0, the check in onResume
            // cannot restart this timer.
            timer.handler = null
            timer.tickRunnable = null
            timer.targetTime = 0L
            timer.offsetMillis = 0L
            timer.updateDisplay(0, 0, 0, 0, 0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        val timer = countDownTimer
        // Resumes only a timer that has a target, is not running and has its expired flag set.
        if (timer != null && timer.targetTime > 0L && !timer.running && timer.expired) {
            // Already expired while paused: show zero instead of restarting
            if (System.currentTimeMillis() + timer.offsetMillis >= timer.targetTime) {
                timer.updateDisplay(0, 0, 0, 0, 0, 0)
                return
            }
            timer.running = true
            timer.tick()
            // One tick runs at once, then the runnable is posted again after 100 ms.
            timer.handler?.postDelayed(timer.tickRunnable!!, 100L)
        }
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.let { timer ->
            timer.running = false
            // Removing the pending runnable stops ticking while the screen is paused.
            timer.tickRunnable?.let { runnable -> timer.handler?.removeCallbacks(runnable) }
        }
    }
}
