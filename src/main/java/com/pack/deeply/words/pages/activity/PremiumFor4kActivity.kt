/*
 * Presents a single-product upgrade screen with a timed loading animation. createBinding inflates
 * the layout and requires each listed child view. initObservers starts PremiumPriceLoader2 in
 * lifecycleScope and ties the view model's state LiveData to a freshly created LoadingDialog.
 * initState plays a looping Lottie animation for at most ten seconds, wires the restore, upgrade
 * and back buttons and registers the purchase listener. setUp routes window insets for the root
 * through DelegatingCallback, and getPeriodText turns a fixed set of ISO 8601 period codes into
 * localised labels.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import analytics.Analytics
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.binding.PremiumFor4kBinding
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.launch
import app.dialogs.LoadingDialog
import androidx.core.view.ViewCompat
import app.premium.BillingViewModel
import app.servers.PurchaseResultHandler
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.LoadingVisibilityObserver
import app.ui2.ObserverAdapter
import app.ui2.Premium4kClickListener
import app.ui2.PremiumPriceLoader2
import app.ui2.DelegatingCallback
import kotlin.Pair

class PremiumFor4kActivity : BaseActivity<PremiumFor4kBinding>() {

    var pendingPurchase: Pair<*, *>? = null

    /**
     * Lazily created and activity-scoped; its stateLiveData drives the loading dialog set up in
     * initObservers.
     */
    val viewModel: BillingViewModel by viewModels()

    /**
     * topBar is passed straight into the binding without the null check every other view gets, so
     * its absence does not raise the missing-view error.
     */
    override fun createBinding(): PremiumFor4kBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_premium_for4k, null, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = ViewIds.item_premium_discount
        val itemPremiumDiscount = b_2.m(id, view) as AppCompatTextView?
        if (itemPremiumDiscount != null) {
            id = ViewIds.item_premium_order_price
            val itemPremiumOrderPrice = b_2.m(id, view) as AppCompatTextView?
            if (itemPremiumOrderPrice != null) {
                id = ViewIds.item_premium_price
                val itemPremiumPrice = b_2.m(id, view) as AppCompatTextView?
                if (itemPremiumPrice != null) {
                    id = ViewIds.item_premium_title
                    val itemPremiumTitle = b_2.m(id, view) as AppCompatTextView?
                    if (itemPremiumTitle != null) {
                        id = ViewIds.lottie
                        val lottie = b_2.m(id, view) as LottieAnimationView?
                        if (lottie != null) {
                            id = ViewIds.lottie_ll
                            val lottieLl = b_2.m(id, view) as LinearLayout?
                            if (lottieLl != null) {
                                // Fails with ClassCastException if the root is not a ScrollView;
                                // this cast runs only after lottie_ll was found.
                                val root = view as ScrollView
                                id = ViewIds.premium_back
                                val premiumBack = b_2.m(id, view) as AppCompatImageView?
                                if (premiumBack != null) {
                                    // premium_simple_content1, premium_simple_content2,
                                    // premium_simple_image and premium_simple_title are only
                                    // checked for presence and are not stored in the binding.
                                    id = ViewIds.premium_simple_content1
                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                        id = ViewIds.premium_simple_content2
                                        if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                            id = ViewIds.premium_simple_content3
                                            val premiumSimpleContent3 = b_2.m(id, view) as AppCompatTextView?
                                            if (premiumSimpleContent3 != null) {
                                                id = ViewIds.premium_simple_image
                                                if ((b_2.m(id, view) as AppCompatImageView?) != null) {
                                                    id = ViewIds.premium_simple_title
                                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                                        id = ViewIds.premium_upgrade
                                                        val premiumUpgrade = b_2.m(id, view) as AppCompatTextView?
                                                        if (premiumUpgrade != null) {
                                                            id = ViewIds.product
                                                            val product = b_2.m(id, view) as ConstraintLayout?
                                                            if (product != null) {
                                                                id = ViewIds.restore_purchase
                                                                val restorePurchase = b_2.m(id, view) as AppCompatTextView?
                                                                if (restorePurchase != null) {
                                                                    id = ViewIds.sub_terms_tv
                                                                    val subTermsTv = b_2.m(id, view) as AppCompatTextView?
                                                                    if (subTermsTv != null) {
                                                                        return PremiumFor4kBinding(
                                                                            root,
                                                                            itemPremiumDiscount,
                                                                            itemPremiumOrderPrice,
                                                                            itemPremiumPrice,
                                                                            itemPremiumTitle,
                                                                            lottie,
                                                                            lottieLl,
                                                                            premiumBack,
                                                                            premiumSimpleContent3,
                                                                            premiumUpgrade,
                                                                            product,
                                                                            restorePurchase,
                                                                            subTermsTv,
                                                                            b_2.m(ViewIds.topBar, view)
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
            }
        }
        // Reached only when a check above failed; id then names that first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // The load runs in lifecycleScope, so it is cancelled with the activity instead of
        // outliving it.
        lifecycleScope.launch { PremiumPriceLoader2(this@PremiumFor4kActivity).load() }

        // A new LoadingDialog is created on each call and handed only to the stateLiveData observer.
        val loadingDialog = LoadingDialog(this)
        // Observing with this activity as owner means updates arrive only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.stateLiveData.observe(
            this,
            ObserverAdapter(
                LoadingVisibilityObserver(loadingDialog, 6),
                0,
                false
            )
        )
    }

    override fun initState(bundle: Bundle?) {
        binding?.let { r ->
            val lottieView = r.lottie
            // The container is shown before the animation starts and hidden again by the delayed
            // runnable below.
            r.lottieLl.visibility = View.VISIBLE
            // Reads refresh.json from the app's assets, with any images it references taken from
            // the images/ assets folder.
            lottieView.setAnimation("refresh.json")
            lottieView.setImageAssetsFolder("images/")
            lottieView.loop(true)
            lottieView.playAnimation()
            // 10000 ms is ten seconds; the runnable reads binding again when it fires, so it does
            // nothing if the binding is gone by then.
            lottieView.postDelayed(
                Runnable {
                    binding?.lottieLl?.visibility = View.GONE
                    binding?.lottie?.cancelAnimation()
                },
                10000L
            )
        }

        binding?.let {
            // Premium4kClickListener indexes 0, 1 and 2 tell restore, upgrade and back apart; each
            // is attached with debouncing.
            BottomDialog.setDebouncedClickListener(it.restorePurchase, Premium4kClickListener(this, 0))
        }
        // Registered between the restore and upgrade listeners, so purchase results already reach
        // PurchaseResultHandler before the upgrade button becomes clickable.
        BillingManager.setPurchaseListener(
            this@PremiumFor4kActivity,
            PurchaseResultHandler(this@PremiumFor4kActivity, 7)
        )

        binding?.let {
            BottomDialog.setDebouncedClickListener(it.premiumUpgrade, Premium4kClickListener(this, 1))
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(it.premiumBack, Premium4kClickListener(this, 2))
        }
    }

    /**
     * Nothing is installed while binding is null, so inset handling depends on the binding having
     * been created first.
     */
    override fun setUp() {
        binding?.let { r ->
            DelegatingCallback(this, 0).let {
                // Insets are applied to the binding's root view through DelegatingCallback.
                ViewCompat.setOnApplyWindowInsetsListener(r.root, it)
            }
        }
    }

    override fun onDestroy() {
        // Stops the looping animation in case the ten-second runnable has not fired yet.
        binding?.lottie?.cancelAnimation()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen records the event again; no
        // parameters are sent.
        Analytics.logEvent("ph_trial_pv", null)
    }

    companion object {
        /**
         * Matches period codes exactly and case-sensitively; "P6M" gives the months string filled
         * with "6", while an unlisted code such as "P4W" or a null gives "Unknown period: "
         * followed by the code, or "null" for a null code.
         */
        @JvmStatic
        fun getPeriodText(activity: PremiumFor4kActivity, s: String?): String {
            return when (s) {
                "P1W" -> activity.getString(StringResourceIds.week)
                "P1M" -> activity.getString(StringResourceIds.month)
                "P1Y" -> activity.getString(StringResourceIds.year)
                "P1D" -> activity.getString(StringResourceIds.day)
                "P7D" -> activity.getString(StringResourceIds.days, "7")
                "P2W" -> activity.getString(StringResourceIds.weeks, "2")
                "P3D" -> activity.getString(StringResourceIds.days, "3")
                "P2Y" -> activity.getString(StringResourceIds.years, "2")
                "P3M" -> activity.getString(StringResourceIds.months, "3")
                "P6M" -> activity.getString(StringResourceIds.months, "6")
                else -> "Unknown period: " + s
            }
        }
    }
}
