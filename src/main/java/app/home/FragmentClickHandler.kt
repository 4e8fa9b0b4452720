/*
 * Handles several PremiumFragment2 buttons, with kind selecting the action. Kind 0 opens the
 * simple premium screen from home. Kind 1 logs a restore event and restores purchases in the view
 * lifecycle scope. Kind 2 opens the privacy policy, kind 3 buys the pending product pair, and any
 * other kind opens login. Navigation needs the fragment's activity or context and does nothing
 * when it is detached.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.async.AppPrefs
import app.billing.NetworkProbe
import app.ui2.SkuBundleFiller
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity
import kotlin.Pair
import kotlinx.coroutines.launch

class FragmentClickHandler(
    private val fragment: PremiumFragment2,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val c: PremiumFragment2 = fragment
        when (kind) {
            0 -> {
                c.activity?.let {
                    it.startActivity(AppPrefs.createPremiumSimpleIntent(it, "home", true))
                }
            }
            1 -> {
                EventBuilder {
                    register("ua_paid_restore", EventBundleLambda(17))
                }.flushLogs()
                c.viewLifecycleOwner.lifecycleScope.launch {
                    with(RestorePurchasesCoroutine(c)) { invoke() }
                }
            }
            2 -> {
                c.context?.let {
                    c.startActivity(Intent(it, PrivacyPolicyActivity::class.java))
                }
            }
            3 -> {
                val g: Pair<*, *>? = c.pendingPair
                // Nothing happens until a product pair has been stored in pendingPair. Loading is
                // posted before the launch so that the indicator shows while the purchase
                // coroutine runs.
                g?.let {
                    c.premiumViewModel.loadingLive.postValue(true)
                    c.viewLifecycleOwner.lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        ProductPurchaseCoroutine(c, it as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>)()
                    }
                    EventBuilder {
                        register("pay_click", SkuBundleFiller(it, 12))
                    }.flushLogs()
                }

            }
            else -> {
                c.context?.let {
                    c.startActivity(Intent(it, LoginActivity::class.java))
                }
            }
        }

    }
}
