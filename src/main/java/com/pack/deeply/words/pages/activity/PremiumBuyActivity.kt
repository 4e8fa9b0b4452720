/*
 * Shows a billing paywall driven by BillingViewModel: a collected product pair is cached and
 * bought on the upgrade tap, the loading state toggles a LoadingDialog, and a restore button asks
 * the view model to restore purchases. A looping Lottie animation is shown at start, hidden after
 * ten seconds and cancelled on destroy.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import viewbase.BaseBinding
import com.pack.deeply.words.base.BaseActivity
import app.billing.BillingManager
import databinding.ActivityPremiumBuyBinding
import app.dialogs.LoadingDialog
import util.onClick
import kotlinx.coroutines.launch
import com.pack.deeply.words.R
import analytics.Analytics
import view.VpnDetector
import app.premium.BillingViewModel

class PremiumBuyActivity : BaseActivity<ActivityPremiumBuyBinding>(){

    val viewModel: BillingViewModel by viewModels()
    var pair: Pair<*,*>? = null

    // Turns an ISO-8601 subscription period into a readable label.
    fun periodText(period: String?): String {
        // Only these exact codes map to labels; P1W and P7D both read as seven days, and null or
        // any other code gives the raw text, so P2M yields "Unknown period: P2M".
        return when (period) {
            "P1D" -> getString(R.string.day)
            "P1M" -> getString(R.string.month)
            "P1W" -> getString(R.string.days, "7")
            "P1Y" -> getString(R.string.year)
            "P2W" -> getString(R.string.weeks, "2")
            "P2Y" -> getString(R.string.years, "2")
            "P3D" -> getString(R.string.days, "3")
            "P3M" -> getString(R.string.months, "3")
            "P6M" -> getString(R.string.months, "6")
            "P7D" -> getString(R.string.days, "7")
            else -> "Unknown period: $period"
        }
    }

    override fun createBinding(): BaseBinding = ActivityPremiumBuyBinding.inflate(layoutInflater)

    override fun initObservers() {
        lifecycleScope.launch {
            // Keeps the latest pair; until the first emission it is null and the upgrade tap does
            // nothing.
            viewModel.productPair.collect { pair = it }
        }
        val loadingDialog = LoadingDialog(this@PremiumBuyActivity)
        // One dialog is created and shown or dismissed as the boolean changes.
        viewModel.stateLiveData.observe(this@PremiumBuyActivity) { loading ->
            if (loading) loadingDialog.show() else loadingDialog.dismiss()
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Runs only when the lottie view exists; its container is hidden after 10000 ms whether or
        // not the animation has ended.
        binding?.lottie?.apply {
            binding?.lottieLl?.visibility = View.VISIBLE
            setAnimation("refresh.json")
            setImageAssetsFolder("images/")
            loop(true)
            playAnimation()
            postDelayed({ binding?.lottieLl?.visibility = View.GONE }, 10000L)
        }
        binding?.restorePurchase?.onClick {
            viewModel.restorePurchases()
        }
        // Registers this activity with a listener that ignores all three callback arguments.
        BillingManager.setPurchaseListener(this) { _, _, _ -> }
        binding?.premiumUpgrade?.onClick {
            pair?.let { viewModel.purchase(this@PremiumBuyActivity, it) }
        }
        binding?.premiumBack?.onClick {
            finish()
        }
    }

    override fun setUp() {
        binding?.let {
            VpnDetector.attach(it.root) { }
        }
    }

    override fun onDestroy() {
        // Stops the looping animation before the activity is torn down.
        binding?.lottie?.apply {
            cancelAnimation()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("ph_pay_pv", null)
    }
}
