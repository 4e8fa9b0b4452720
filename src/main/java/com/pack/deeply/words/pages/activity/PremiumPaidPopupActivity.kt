/*
 * Shows a premium subscription popup that lists purchasable plans, lets the user buy one, or
 * otherwise moves on to the next screen, with or without an ad. onCreate reads the launch flags
 * and styles the status bar. initState wires the clicks, the review banner, the scroll progress
 * thumb, the loading dialog and the plan list. initObservers then fills the list from products
 * that are already loaded, waits for them in a background task, or leaves at once when there are
 * no plans. updateList chooses between a single free-trial layout and a multi-plan list, and every
 * exit goes through openNextScreen, whose flag makes navigation and finish happen only once.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.billing.NetworkProbe
import app.premium2.OffsetDecoration
import app.premium2.PremiumAdapter
import app.adplace.AdScene
import ads.AdDisplayManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.ReviewBannerItem
import app.ui2.SkuBundleFiller
import app.ui2.CountdownVisibilityTask
import app.ui2.EventBundleLambda
import app.ui2.PaidPopupDelayCoroutine
import app.ui2.PremiumPaidPopupSubscribeTask
import app.ui2.PremiumPaidPopupUpdater
import app.ui2.PremiumPopupTimerTask
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.view.ReviewBannerView
import app.binding.PremiumBinding2
import androidx.core.view.SoftwareKeyboardControllerCompat as DecorViewHelper
import app.dialogs.LoadingDialog
import app.servers.PurchaseResultHandler
import view.tree.WindowControllerApi26
import view.tree.WindowControllerApi30
import view.tree.WindowControllerApi35
import view.tree.WindowControllerLegacy
import analytics.Analytics
import app.billing.BillingManager
import app.network.RemoteConfigUtils
import app.network.PlanRepository
import app.async.AppPrefs
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import prefs.PrefsReader
import app.premium.BillingViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Popup activity built on BaseActivity with the PremiumBinding2 view holder, fed by PlanRepository
 * plans and BillingManager products.
 */
class PremiumPaidPopupActivity : BaseActivity<PremiumBinding2>() {
    /**
     * Inflates the layout without a parent and looks up every view by id, throwing with the
     * resource name when one is absent. Only the views PremiumBinding2 takes are kept. The others
     * are looked up just so that a missing view or a wrong view type fails here, not later.
     */
    override fun createBinding(): PremiumBinding2 {
        val root = layoutInflater.inflate(LayoutRes.activity_premium_paid_popoup, null, false)
        // Every view of the layout must be present, as with a generated view binding
        fun findRequired(id: Int): View = b_2.m(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val adsTv = findRequired(ViewIds.adsTv) as TextView
        val adsTv2 = findRequired(ViewIds.adsTv2) as TextView
        val bottomBar = findRequired(ViewIds.bottomBar) as ConstraintLayout
        val closeIv = findRequired(ViewIds.closeIv) as ImageView
        findRequired(ViewIds.content1) as AppCompatTextView
        findRequired(ViewIds.content2) as AppCompatTextView
        val content3 = findRequired(ViewIds.content3) as AppCompatTextView
        val freeProductLay = findRequired(ViewIds.freeProductLay) as ConstraintLayout
        val scrollView = findRequired(ViewIds.horizontalScrollView) as HorizontalScrollView
        findRequired(ViewIds.itemIv1) as ImageView
        findRequired(ViewIds.itemIv2) as ImageView
        findRequired(ViewIds.itemIv3) as ImageView
        findRequired(ViewIds.itemIv4) as ImageView
        findRequired(ViewIds.itemIv5) as ImageView
        findRequired(ViewIds.itemIv6) as ImageView
        findRequired(ViewIds.iv_1) as AppCompatImageView
        findRequired(ViewIds.iv_2) as AppCompatImageView
        findRequired(ViewIds.iv_3) as AppCompatImageView
        findRequired(ViewIds.iv_4) as AppCompatImageView
        findRequired(ViewIds.iv_5) as AppCompatImageView
        findRequired(ViewIds.iv_6) as AppCompatImageView
        val offProductLay = findRequired(ViewIds.offProductLay) as ConstraintLayout
        val premiumContent1 = findRequired(ViewIds.premiumContent1) as AppCompatTextView
        val premiumContent2 = findRequired(ViewIds.premiumContent2) as AppCompatTextView
        val premiumContinue = findRequired(ViewIds.premiumContinue) as AppCompatTextView
        val premiumContinue2 = findRequired(ViewIds.premiumContinue2) as AppCompatTextView
        val premiumList = findRequired(ViewIds.premiumList) as RecyclerView
        val progressBar = findRequired(ViewIds.progressBar) as FrameLayout
        val progressThumb = findRequired(ViewIds.progressThumb)
        val progressTrack = findRequired(ViewIds.progressTrack)
        val reviewBanner = findRequired(ViewIds.reviewBanner) as ReviewBannerView
        findRequired(ViewIds.title2) as AppCompatTextView
        findRequired(ViewIds.title3) as AppCompatTextView
        val title4 = findRequired(ViewIds.title4) as AppCompatTextView
        val title5 = findRequired(ViewIds.title5) as AppCompatTextView
        findRequired(ViewIds.titleTv1) as TextView
        findRequired(ViewIds.titleTv2) as TextView
        return PremiumBinding2(
            root as ConstraintLayout,
            adsTv,
            adsTv2,
            bottomBar,
            closeIv,
            content3,
            freeProductLay,
            scrollView,
            offProductLay,
            premiumContent1,
            premiumContent2,
            premiumContinue,
            premiumContinue2,
            premiumList,
            progressBar,
            progressThumb,
            progressTrack,
            reviewBanner,
            title4,
            title5,
        )
    }

    /**
     * Comes from the "cold_start" extra and defaults to true. It chooses between the countdown
     * task and a close button shown at once, and decides whether openNextScreen starts
     * MainActivity.
     */
    private var showAds = true
    /**
     * True only for an instance that reads the stored flag before onCreate clears it. It hides the
     * ad links, stops showAdsOrClose from showing ads, and enables the PaidPopupSecondActivity
     * path in openNextScreen.
     */
    private var isFirstOpen = true

    /**
     * Ad scene whose display limit and ad pool showAdsOrClose checks.
     */
    val scene = AdScene.CONNECT

    /**
     * Created on first use and shared by the billing state observer and initObservers.
     */
    val loadingDialog by lazy {
        LoadingDialog(this@PremiumPaidPopupActivity)
    }

    val maxRetry = 3

    val billingViewModel: BillingViewModel by viewModels()
    val timeoutMs = 75000L
    /**
     * Filled after layout by the post in initState. Until then it stays 0, and setTranslation
     * treats 0 as nothing to scroll.
     */
    private var scrollRange = 0
    private var scrollWidth = 0f

    /**
     * Reads both launch flags before super.onCreate, then paints the status bar dark and picks a
     * window controller by API level to turn off the light status bar style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        showAds = intent.getBooleanExtra("cold_start", true)
        // The flag is read with default true and written false straight away, so later instances
        // see false.
        isFirstOpen = e_2.i().b("app_is_first_open_02", true)
        if (isFirstOpen) {
            e_2.i().f("app_is_first_open_02", false)
        }
        super.onCreate(savedInstanceState)
        val bgColor = Color.parseColor("#101010")
        window.statusBarColor = bgColor
        val decorHelper = DecorViewHelper(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the controller for the highest API level reached: 35, 30, 26, otherwise the legacy
        // one.
        val controller = if (sdkInt >= 35) {
            WindowControllerApi35(window, decorHelper)
        } else if (sdkInt >= 30) {
            WindowControllerApi30(window, decorHelper)
        } else if (sdkInt >= 26) {
            WindowControllerApi26(window, decorHelper)
        } else {
            WindowControllerLegacy(window, decorHelper)
        }
        controller.setLightStatusBar(false)
    }

    /**
     * Assigned in initState; updateList reads it, so updateList must not run before initState.
     */
    private lateinit var adapter: PremiumAdapter
    /**
     * Product and offer that launchSelected buys. The free branch of updateList sets it, and
     * launchSelected does nothing while it is null.
     */
    var selectedPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? = null
    /**
     * Set by the first openNextScreen call so later calls return early.
     */
    private var navigated = false

    /**
     * Wires every view and listener; the plan data itself arrives later through initObservers and
     * updateList.
     */
    override fun initState(savedInstanceState: Bundle?) {
        Analytics.logEvent("launch_paid_first", null)
        if (isFirstOpen) {
            binding?.adsTv?.visibility = View.GONE
            binding?.adsTv2?.visibility = View.GONE
        } else {
            // Underlines the whole text, and the same spannable is shown in both ad links.
            val content = getString(StringResourceIds.proceed_with_ads_and_limits)
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.adsTv?.text = spannableString
            binding?.adsTv?.visibility = View.VISIBLE
            binding?.adsTv2?.text = spannableString
            binding?.adsTv2?.visibility = View.VISIBLE
        }
        // With showAds, showing the close button is left to CountdownVisibilityTask; otherwise the
        // button appears at once.
        if (showAds) {
            lifecycleScope.launch(Dispatchers.Main, block = CountdownVisibilityTask(this, null))
        } else {
            binding?.closeIv?.visibility = View.VISIBLE
        }
        // Fixed set of four quotes for the rotating review banner.
        val data = mutableListOf(
            ReviewBannerItem(
                content = "\"very good vpn I have been using this for 4 years I haven't seen any problem.\"",
                userName = "- Sam Carter(GooglePlay Review)"
            ),
            ReviewBannerItem(
                content = "\"This app is crazy fast and good VPN 😘 love it.\"",
                userName = "- Alex Morgan(GooglePlay Review)"
            ),
            ReviewBannerItem(
                content = "\"It worked my roblox changed!\"",
                userName = "- Jordan Lee(GooglePlay Review)"
            ),
            ReviewBannerItem(
                content = "\"It's one of the best vpn's of seeing it really helps me in gaming, watching movies etc.\"",
                userName = "- Casey Brooks(GooglePlay Review)"
            ),
        )
        binding?.apply {
            closeIv.onClick {
                openNextScreen()
            }
            adsTv.onClick {
                showAdsOrClose()
            }
            adsTv2.onClick {
                showAdsOrClose()
            }
            reviewBanner.setItems(data)
            // Measure the scrollable range and the free track length for the progress thumb
            horizontalScrollView.post {
                // Distance the content can scroll, for example a 1500 px child in a 1000 px view
                // gives 500. The track length free for the thumb follows the same idea: a 200 px
                // track with a 50 px thumb gives 150.
                scrollRange = horizontalScrollView.getChildAt(0).width - horizontalScrollView.width
                scrollWidth = (progressTrack.width - progressThumb.width).toFloat()
            }
            // Each scroll offset moves the thumb proportionally through setTranslation.
            horizontalScrollView.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                setTranslation(scrollX)
            }
        }

        // The billing loading state drives the dialog: true shows it, while false or null
        // dismisses it.
        billingViewModel.stateLiveData.observe(this) { loading ->
            if (loading == true) loadingDialog.show() else loadingDialog.dismiss()
        }

        // The adapter starts empty with no selection; item selection is handled by
        // PremiumPaidPopupUpdater.
        adapter = PremiumAdapter().apply {
            items = ArrayList()
            selectedPosition = RecyclerView.NO_POSITION
            lastPosition = RecyclerView.NO_POSITION
            productList = emptyList()
            onItemSelected = PremiumPaidPopupUpdater(this@PremiumPaidPopupActivity, 1)
        }
        binding?.premiumList?.apply {
            adapter = this@PremiumPaidPopupActivity.adapter
            layoutManager = LinearLayoutManager(this@PremiumPaidPopupActivity)
            // Adds bottom spacing of six dp, converted to pixels, under each plan row.
            addItemDecoration(
                OffsetDecoration(
                    mapOf("SPACE_BOTTOM" to AppPrefs.dp6ToPx(this@PremiumPaidPopupActivity))
                )
            )
        }

        // Purchase results from BillingManager go to PurchaseResultHandler for this activity.
        BillingManager.setPurchaseListener(this, PurchaseResultHandler(this, 8))
        binding?.apply {
            // Both continue buttons buy the same selectedPair.
            premiumContinue.onClick {
                launchSelected()
            }
            premiumContinue2.onClick {
                launchSelected()
            }
        }
    }

    /**
     * Three cases: plans and products are both present, so the list fills now; plans exist but
     * products are not loaded yet, so the dialog shows and a background task waits; there are no
     * plans, so the popup leaves at once.
     */
    override fun initObservers() {
        if (PlanRepository.plans.isNotEmpty()) {
            if (BillingManager.productList.isNotEmpty()) {
                val data = PlanRepository.plans
                updateList(BillingManager.productList, data)
            } else {
                loadingDialog.show()
                // PremiumPopupTimerTask runs on the IO dispatcher while the loading dialog stays
                // up.
                lifecycleScope.launch(Dispatchers.IO, block = PremiumPopupTimerTask(this, null))
            }
        } else {
            openNextScreen()
        }
    }

    /**
     * Maps ISO 8601 billing period codes to localized text. For example, "P1M" gives the month
     * string and "P3M" gives the months string with "3". Any other code, including null, returns
     * the raw value after "Unknown period:".
     */
    fun getPeriodText(billingPeriod: String?): String {
        return when (billingPeriod) {
            "P1M" -> "" + getString(StringResourceIds.month)
            "P1W" -> "" + getString(StringResourceIds.week)
            "P7D" -> getString(StringResourceIds.days, "7")
            "P2W" -> getString(StringResourceIds.weeks, "2")
            "P3D" -> getString(StringResourceIds.days, "3")
            "P3M" -> getString(StringResourceIds.months, "3")
            "P6M" -> getString(StringResourceIds.months, "6")
            "P1Y" -> "" + getString(StringResourceIds.year)
            "P1D" -> "" + getString(StringResourceIds.day)
            "P2Y" -> getString(StringResourceIds.years, "2")
            else -> "Unknown period: $billingPeriod"
        }
    }

    fun updateList(
        productDetailsList: List<ProductDetails>,
        filteredPayInfos: ArrayList<PayInfo>
    ) {
        // The free layout applies only when there is exactly one plan and its offer equals "free",
        // ignoring case; every other case falls through to the list.
        if (filteredPayInfos.size == 1 && filteredPayInfos[0].offer.equals(
                "free",
                ignoreCase = true
            )
        ) {
            binding?.apply {
                offProductLay.visibility = View.GONE
            }
            val offer = filteredPayInfos[0]
            val productDetails =
                productDetailsList.find { it.productId == offer.id }
            val offerDetail = productDetails?.subscriptionOfferDetails
                ?.find { it.offerId.orEmpty() == offer.offer && it.basePlanId == offer.plan }
            if (productDetails != null && offerDetail != null) {
                selectedPair = productDetails to offerDetail
                val pricingPhases = offerDetail.pricingPhases.pricingPhaseList
                // The cheapest phase is taken as the trial. For example, phases of 0 micros over
                // P3D and 4990000 micros over P1M give P3D, so period1 becomes the three-days
                // text.
                val minPricePhase = if (pricingPhases.isNotEmpty()) {
                    pricingPhases.minByOrNull { it.priceAmountMicros }
                } else {
                    null
                }
                if (minPricePhase != null) {
                    val period1 = getPeriodText(minPricePhase.billingPeriod)
                    // Any failure in computing or formatting the dates is swallowed, and the
                    // titles keep their layout text.
                    runCatching {
                        val millsDays = RemoteConfigUtils.billingPeriodDays(minPricePhase.billingPeriod).toLong()
                        val now = LocalDate.now()
                        // If billingPeriodDays returns 3, the billing date is today plus 3 days
                        // and the next invoice date is today plus 4.
                        val billingDate = now.plusDays(millsDays)
                        val nextInvoiceDate = now.plusDays(millsDays + 1)

                        // Locale of the chosen app language, else the system default
                        val appLocale = AppPrefs.languages
                            .firstOrNull { it.locale.toLanguageTag() == AppPrefs.getAppLanguage() }
                            ?.locale
                            ?: Locale.getDefault()

                        // Short month name and day of month in the chosen locale; a format failure
                        // yields an empty string.
                        val formatter = DateTimeFormatter.ofPattern("MMM d", appLocale)
                        val billingDateText = runCatching { billingDate.format(formatter) }.getOrDefault("")
                        val nextInvoiceDateText = runCatching { nextInvoiceDate.format(formatter) }.getOrDefault("")

                        binding?.apply {
                            title4.text = getString(StringResourceIds.premium_simple_t4, billingDateText)
                            title5.text = getString(StringResourceIds.premium_simple_t5, nextInvoiceDateText)
                            content3.text = getString(StringResourceIds.premium_simple_c3, period1, nextInvoiceDateText)
                        }
                    }

                    // Keeps the phases that the EventBundleLambda(12) predicate accepts and takes
                    // the most expensive one. Its price and period are joined as price/period, for
                    // example "4.99/month", in the "first free then" text.
                    val maxPricePhase2 = pricingPhases.asSequence()
                        .filter { EventBundleLambda(12)(it) as Boolean }
                        .maxByOrNull { it.priceAmountMicros }
                    if (maxPricePhase2 != null) {
                        val period2 = getPeriodText(maxPricePhase2.billingPeriod)
                        val num2 = maxPricePhase2.formattedPrice
                        val content2 = num2 + "/" + period2
                        binding?.premiumContent2?.text = getString(StringResourceIds.first_free_then, period1, content2)
                    }
                }
            }
            // The free layout and bottom bar are shown even when no matching product or offer was
            // found.
            binding?.freeProductLay?.visibility = View.VISIBLE
            binding?.bottomBar?.visibility = View.VISIBLE
            return
        }
        // Multi-plan path: hides the free layout and fills the adapter instead.
        binding?.apply {
            freeProductLay.visibility = View.GONE
            bottomBar.visibility = View.GONE
        }
        // Works from the shared BillingManager and PlanRepository lists, which become the
        // adapter's product list.
        val adapter = this.adapter
        val productItems = BillingManager.productList
        val sortedPayInfos = PlanRepository.plans
        adapter.productList = productItems
        val productList = ArrayList<Pair<ProductDetails, PayInfo>>()

        // Pairs keep the order of PlanRepository.plans. A plan is kept only when its product
        // exists and a matching offer exists.
        for (payInfo in sortedPayInfos) {
            // Here a null basePlanId also counts as an empty string.
            productItems.find { it.productId == payInfo.id }?.let { productDetails ->
                val offer = productDetails.subscriptionOfferDetails?.find { offerDetails ->
                    offerDetails.offerId.orEmpty() == payInfo.offer &&
                            offerDetails.basePlanId.orEmpty() == payInfo.plan
                }
                if (offer != null) {
                    productList.add(productDetails to payInfo)
                }
            }
        }
        adapter.items = productList
        // Selects the first plan flagged select; with none flagged it selects the last pair, and
        // it uses -1 for an empty list. For example, three pairs with none flagged select index 2.
        adapter.selectedPosition = productList.indexOfFirst { it.second.select }
            .takeIf { it >= 0 } ?: if (productList.isNotEmpty()) productList.indices.last() else -1
        // Clears the previous selection and redraws every row, since the items are replaced
        // wholesale.
        adapter.lastPosition = -1
        adapter.notifyDataSetChanged()
        binding?.offProductLay?.visibility = View.VISIBLE
    }

    /**
     * Sets the loading state to true before the billing call so the dialog shows during the
     * purchase flow. It then sends a "pay_click" event whose bundle SkuBundleFiller fills from the
     * pair, flushing it immediately.
     */
    fun launchSelected() {
        val pair = selectedPair ?: return
        billingViewModel.stateLiveData.value = true
        val listener = PremiumPaidPopupSubscribeTask(this, pair, null)
        val productDetails = pair.first
        billingViewModel.createBilling(productDetails.productId, listener)
        val analytics = NetworkProbe()
        analytics.register("pay_click", SkuBundleFiller(pair, 10))
        analytics.flushLogs()
    }

    /**
     * Only request 100 returning result 101, as set by premiumSuccess, leads on to the next
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 101) {
            openNextScreen()
        }
    }

    /**
     * The review banner auto-scrolls only while the activity is resumed; onPause stops it.
     */
    override fun onResume() {
        super.onResume()
        binding?.reviewBanner?.apply {
            isPaused = true
            startAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.reviewBanner?.stopAutoScroll()
    }

    /**
     * Guarded so that repeated clicks or callbacks navigate once, and never after the activity is
     * finishing or destroyed.
     */
    fun openNextScreen() {
        if (navigated || isFinishing || isDestroyed) return
        navigated = true
        var didHandleBilling = false
        // On first open with plans, the stored "vip_expiration_time" (0 when absent) is compared
        // with now plus freePremiumHubTime. If it is no later than that, or payStatus is "8",
        // PaidPopupSecondActivity opens instead of MainActivity.
        if (isFirstOpen) {
            val payInfos = PlanRepository.plans
            if (payInfos.isNotEmpty()) {
                val currentTime = System.currentTimeMillis()
                val targetTime = AppPrefs.freePremiumHubTime + currentTime
                val vipRemainingTime = PrefsReader.readLong(
                    0L,
                    e_2.i(),
                    "vip_expiration_time"
                )
                if (vipRemainingTime <= targetTime || AppPrefs.payStatus == "8") {
                    didHandleBilling = true
                    startActivity(
                        Intent(this, PaidPopupSecondActivity::class.java)
                    )
                }
            }
        }
        // MainActivity starts only when no second popup was opened and showAds is true; the popup
        // finishes in every case.
        if (!didHandleBilling && showAds) {
            startActivity(
                Intent(this, MainActivity::class.java)
            )
        }
        finish()
    }

    /** Opens the success screen with request code 100; its result 101 moves on in onActivityResult. */
    fun premiumSuccess() {
        startActivityForResult(Intent(this, PremiumSuccessActivity::class.java), 100)
    }

    /**
     * On first open no ad is ever considered. Otherwise AdDisplayManager decides whether the scene
     * may show one, and a refusal leaves at once.
     */
    fun showAdsOrClose() {
        val showLimit = if (isFirstOpen) false else AdDisplayManager.canShow(scene)
        if (!showLimit) {
            openNextScreen()
            return
        }
        // Without a loaded ad, at least one place of the scene has to be ready
        if (!scene.adPool.isLoaded()) {
            // all() is true for an empty list, so a scene with no places also leaves; otherwise
            // PaidPopupDelayCoroutine takes over.
            val isClose = scene.adPool.places().all { !it.isReady() }
            if (isClose) {
                openNextScreen()
                return
            }
        }
        lifecycleScope.launch(block = PaidPopupDelayCoroutine(this, null))
    }

    /**
     * Moves the thumb in proportion to the scroll. For example, scrollX 250 over a range of 500
     * gives 0.5, and with 150 px of free track the thumb shifts 75 px.
     */
    fun setTranslation(scrollX: Int) {
        val range = scrollRange
        if (range <= 0) {
            binding?.progressThumb?.translationX = 0f
            return
        }
        val ratio = scrollX.toFloat() / range
        binding?.progressThumb?.translationX = scrollWidth * ratio
    }
}
