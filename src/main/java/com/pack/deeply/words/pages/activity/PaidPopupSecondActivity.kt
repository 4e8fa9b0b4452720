/*
 * Shows a subscription paywall for the first plan in PlanRepository, presented as either a free
 * trial or a discount. initState picks the plan, wires the close button and the purchase listener
 * to leave the screen, and observes the billing state, which calls initObservers. initObservers
 * uses the cached BillingManager product list, or loads it on the IO dispatcher behind a loading
 * dialog, then hands it to showProductDetails on the main thread. showProductDetails matches the
 * plan's product and offer, and fills in the trial or discount texts. Each way out goes through
 * openNextScreen, which starts the next activity and finishes this one.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.ads.AdEventLogger
import app.adplace.AdScene
import ads.AdDisplayManager
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.premium.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.PayInfo
import app.telsalia.CurrencySymbols
import databinding.PaidPopupSecondBinding
import app.dialogs.LoadingDialog
import subscription.vip.PlanTermFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.PlanRepository
import app.billing.BillingManager

/**
 * Paywall for the first configured plan, shown either as a free trial or as a discount offer.
 */
class PaidPopupSecondActivity : BaseActivity<PaidPopupSecondBinding>() {

    /**
     * Each emission of its stateLiveData calls initObservers, so the product texts can be rebuilt
     * more than once.
     */
    val billingViewModel: BillingViewModel by viewModels()

    /**
     * Lazy, so the dialog is built on first use, whether that is the loading path or onDestroy.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    // Data
    lateinit var payInfo: PayInfo
    /**
     * Both are set by showProductDetails. The continue button does nothing while productDetails is
     * still null.
     */
    var offerDetails: ProductDetails.SubscriptionOfferDetails? = null
    var productDetails: ProductDetails? = null

    override fun createBinding(): PaidPopupSecondBinding =
        PaidPopupSecondBinding.inflate(layoutInflater)

    override fun initState(savedInstanceState: Bundle?) {
        if (PlanRepository.plans.isEmpty()) {
            // payInfo is lateinit, so it is assigned on this path too; a later read of it then
            // cannot throw UninitializedPropertyAccessException.
            payInfo = PayInfo("", "", "", "", false)
            openNextScreen(false)
            return
        }
        payInfo = PlanRepository.plans[0]
        Analytics.logEvent("launch_paid_second", null)
        binding?.let { it.closeIv.onClick { openNextScreen(false) } }
        billingViewModel.stateLiveData.observe(this) { initObservers() }

        // Any purchase callback moves on to the next screen, whatever arguments it carries.
        BillingManager.setPurchaseListener(this) { _, _, _ -> openNextScreen(false) }
        binding?.let {
            it.premiumContinue.onClick {
                val details = productDetails ?: return@onClick
                app.ui2.PaidPopupClickListener(this, 1).onClick(it.premiumContinue)
            }
        }
    }

    override fun initObservers() {
        // Without plans initState has already moved on to the next screen: there is nothing to show.
        if (isFinishing) return
        // Use the cached product details when available, otherwise query them first
        if (BillingManager.productList.isNotEmpty()) {
            showProductDetails(BillingManager.productList)
            return
        }
        loadingDialog.show()
        // The product query runs off the main thread. Dismissing the dialog and touching views is
        // switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val products = BillingManager.loadProductList()
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                showProductDetails(products)
            }
        }
    }

    /**
     * Turns an ISO-8601 billing period into display text.
     */
    fun getPeriodText(period: String?): String {
        // Maps a fixed set of billing periods to localized text. For example, "P3M" gives the
        // months string formatted with "3". Any other value falls through to the "Unknown period"
        // text.
        when (period) {
            "P1D" -> return "1" + getString(R.string.day)
            "P1M" -> return "" + getString(R.string.month)
            "P1W" -> return "1" + getString(R.string.week)
            "P1Y" -> return "" + getString(R.string.year)
            "P2W" -> return getString(R.string.weeks, "2")
            "P2Y" -> return getString(R.string.years, "2")
            "P3D" -> return getString(R.string.days, "3")
            "P3M" -> return getString(R.string.months, "3")
            "P6M" -> return getString(R.string.months, "6")
            "P7D" -> return getString(R.string.days, "7")
        }
        return "Unknown period: $period"
    }

    fun openNextScreen(showAd: Boolean) {
        // The ad screen is used only when it is requested and an ad for the COLD scene is ready.
        // Otherwise the outcome is logged as not ready and MainActivity opens.
        if (showAd && AdDisplayManager.isReady(AdScene.COLD)) {
            AdEventLogger.logTriggerStats("", AdScene.COLD, true)
            startActivity(Intent(this, LoadingAdActivity::class.java))
            finish()
            return
        }
        AdEventLogger.logTriggerStats("not ready", AdScene.COLD, false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with result 101 leaves the screen. Other results keep the paywall
        // open.
        if (requestCode == 100 && resultCode == 101) {
            openNextScreen(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog in case the activity is destroyed while products are still loading.
        loadingDialog.dismiss()
    }

    /**
     * Picks the product and offer of [payInfo] and fills in the trial or discount texts.
     */
    fun showProductDetails(list: List<ProductDetails>) {
        val details = list.first { it.productId == payInfo.id }
        productDetails = details
        // A null offerId counts as "", so a plan with an empty offer string matches the base
        // plan's own entry when the basePlanId agrees.
        val offer = details.subscriptionOfferDetails?.firstOrNull {
            (it.offerId ?: "") == payInfo.offer && it.basePlanId == payInfo.plan
        }
        offerDetails = offer
        if (offer == null) {
            openNextScreen(false)
            return
        }
        // The case-insensitive check picks the layout: an offer id such as "trial7d" gets the
        // free-trial texts, while "50OFF" gets the discount block.
        if (!payInfo.offer.contains("off", true)) {
            binding?.titleTv?.text = getString(R.string.invite_in_free_world)
            offerDetails?.let { current ->
                val lowest = current.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }
                val highest = current.pricingPhases.pricingPhaseList
                    .filter { it.priceAmountMicros > 0L }
                    .maxBy { it.priceAmountMicros }

                binding?.freeDesTv?.text = getString(
                    R.string.first_free_then,
                    getPeriodText(lowest.billingPeriod),
                    "${highest.formattedPrice}/${getPeriodText(highest.billingPeriod)}"
                )

                // Falls back to "$" when no currency symbol can be extracted from the formatted
                // price.
                val currency = CurrencySymbols.extractCurrencySymbol(highest.formattedPrice) ?: "$"
                binding?.tvPayZero?.text = getString(R.string.pay_0_today_cancel, currency)
                binding?.tvPayZero?.visibility = View.VISIBLE
                binding?.freeDesTv?.visibility = View.VISIBLE
                binding?.discountInfoLay?.visibility = View.GONE
            }
        } else {
            binding?.titleTv?.text = getString(R.string.invite_in_unlimited_world)
            binding?.tvPayZero?.visibility = View.GONE
            binding?.freeDesTv?.visibility = View.GONE
            offerDetails?.let { current ->
                binding?.discountNum?.text = PlanRepository.discountText(current)
                binding?.discountFlag?.text = "OFF"
                // The cheapest pricing phase is the one shown as the price, with its own period.
                val lowest = current.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }
                binding?.priceStr?.text = lowest.formattedPrice + "/" + getPeriodText(lowest.billingPeriod)
            }
            // The detailed terms are used only when the plan names an offer. Otherwise the generic
            // subscription description is shown.
            binding?.priceDes?.text = offerDetails
                ?.takeIf { payInfo.offer.isNotEmpty() }
                ?.let { PlanTermFormatter.buildSubscriptionTerms(this, it) }
                ?: getString(R.string.subscription_action_des)
            binding?.discountInfoLay?.visibility = View.VISIBLE
        }
    }

}
