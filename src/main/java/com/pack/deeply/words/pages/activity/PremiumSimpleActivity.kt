/*
 * Shows a subscription offer screen backed by a BillingViewModel, whose stateLiveData feeds an
 * observer holding a loading dialog. initState reads the premium type from the saved bundle first
 * and the intent second, launches ProductDetailsLoader, and then either launches
 * PremiumSimpleLoader or, when BillingManager.productList and PlanRepository.plans are both
 * non-empty, fills the skip button with the maximum discount text at once. It also starts a
 * looping Lottie animation and wires five click listeners and a purchase listener.
 * onSaveInstanceState writes the type back under the same "type" key initState reads. onResume
 * stamps resumeTime and logs a page-view event, and onStop logs a leave event.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.servers.PurchaseResultHandler
import app.binding.PremiumSimpleBinding
import viewbase.BaseBinding
import common.FaqSettingsHolder
import androidx.core.view.ViewCompat as ViewCompatHelper
import kotlinx.coroutines.launch
import app.dialogs.LoadingDialog
import app.billing.NetworkProbe
import app.billing.BillingManager
import app.network.PlanRepository
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import scheduler.AppDispatcher
import app.ui2.DelegatingCallback
import app.ui2.LoadingVisibilityObserver
import app.ui2.ObserverAdapter
import app.ui2.PremiumSimpleClickListener
import app.ui2.PremiumSimpleEventBundle
import app.ui2.PremiumSimpleLoader
import app.ui2.ProductDetailsLoader
import app.ui2.ViewModelGetterLambda
import app.premium.BillingViewModel
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.base.BaseActivity

class PremiumSimpleActivity : BaseActivity<PremiumSimpleBinding>() {
    /**
     * The BillingViewModel is created on first access of viewModel; the three lambdas supply the
     * store (1), the factory (0) and the creation extras (2), told apart only by the integer given
     * to ViewModelGetterLambda.
     */
    val viewModelLazy = ViewModelLazy(BillingViewModel::class, ViewModelGetterLambda(this, 1) as () -> ViewModelStore, ViewModelGetterLambda(this, 0) as () -> ViewModelProvider.Factory, ViewModelGetterLambda(this, 2) as () -> CreationExtras)
    var pendingPair: Pair<com.android.billingclient.api.ProductDetails, com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>? = null
    /**
     * Holds an empty string when neither the saved state nor the intent supplies a type;
     * onSaveInstanceState stores it so it survives recreation.
     */
    var premiumType = ""
    /**
     * Set to System.currentTimeMillis() on every onResume.
     */
    var resumeTime = 0L
    /**
     * Comes from the "is_home_premium" intent extra and is false when that extra is absent.
     */
    var isHomePremium = false

    val viewModel: BillingViewModel
        get() = viewModelLazy.value

    // Looks up every required view; the id left in [id] names the first missing one.
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_premium_simple, null, false)
        var id = ViewIds.back
        run {
            // Lookups whose results are discarded still run, so those views are required too even
            // though the binding does not keep them.
            val back = b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.bottom_content
            b_2.m(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.bt_pay
            val btPay = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.content1
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.content2
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.content3
            val content3 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.content4
            val content4 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.content5
            val content5 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.free_trial_text
            val freeTrialText = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.iv_1
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.iv_2
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.iv_3
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.iv_4
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.iv_5
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.iv_6
            b_2.m(id, view) as AppCompatImageView? ?: return@run
            id = ViewIds.lottie
            val lottie = b_2.m(id, view) as LottieAnimationView? ?: return@run
            id = ViewIds.lottie_ll
            val lottieLl = b_2.m(id, view) as LinearLayout? ?: return@run
            // This cast sits partway through the sequence; a root that is not a ConstraintLayout
            // fails here with ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            id = ViewIds.premium_point_tv
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.premium_restore_tv
            val premiumRestoreTv = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.premium_terms_tv
            val premiumTermsTv = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.skip_btn
            val skipBtn = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title1
            val title1 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title2
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title3
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title4
            val title4 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.title5
            val title5 = b_2.m(id, view) as AppCompatTextView? ?: return@run
            // topBar is the one lookup with no null check, so a null result is passed into the
            // binding instead of raising the missing-view error.
            return PremiumSimpleBinding(root, back, btPay, content3, content4, content5, freeTrialText, lottie, lottieLl, premiumRestoreTv, premiumTermsTv, skipBtn, title1, title4, title5, b_2.m(ViewIds.topBar, view))
        }
        // Reached only after a checked lookup returned null; getResourceName turns the numeric id
        // into a readable name for the exception text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // A new dialog is made on each call and handed to the observer, which receives
        // stateLiveData values only while this activity is at least STARTED.
        val loadingDialog = LoadingDialog(this)
        viewModel.stateLiveData.observe(this, ObserverAdapter(LoadingVisibilityObserver(loadingDialog, 7), 0, 0))
    }

    override fun initState(savedInstanceState: Bundle?) {
        isHomePremium = intent.getBooleanExtra("is_home_premium", false)
        // Saved state takes priority, so a recreated activity keeps the type it was first shown
        // with; a missing string falls back to "".
        premiumType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: ""
        } else {
            intent.getStringExtra("premium_type") ?: ""
        }
        val payInfo = PlanRepository.getPayInfo()
        val dispatcher = AppDispatcher.instance
        // Launched in lifecycleScope on AppDispatcher.instance, so the job is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(dispatcher, block = ProductDetailsLoader(payInfo, this, null))
        // showTrialPrice reads both lists, so it runs directly only when both are already
        // populated; otherwise PremiumSimpleLoader is launched on the same dispatcher.
        if (BillingManager.productList.isEmpty() || PlanRepository.plans.isEmpty()) {
            lifecycleScope.launch(dispatcher, block = PremiumSimpleLoader(this, null))
        } else {
            showTrialPrice()
        }
        binding?.let {
            val lottie = it.lottie
            binding?.lottieLl?.visibility = View.VISIBLE
            lottie.setAnimation("refresh.json")
            lottie.imageAssetsFolder = "images/"
            lottie.loop(true)
            lottie.playAnimation()
            // The FaqSettingsHolder runnable is posted on the animation view and runs on the main
            // thread 3000 ms later.
            lottie.postDelayed(FaqSettingsHolder(9, lottie, this), 3000)
        }
        // Each of the five views gets its own PremiumSimpleClickListener, and the listeners differ
        // only in the integer 0 to 4 passed with this activity.
        binding?.skipBtn?.onClick(PremiumSimpleClickListener(this, 0))
        binding?.premiumRestoreTv?.onClick(PremiumSimpleClickListener(this, 1))
        binding?.premiumTermsTv?.onClick(PremiumSimpleClickListener(this, 2))
        // The purchase listener is registered with this activity before the pay button is wired,
        // so it is already in place when a purchase can first be started.
        BillingManager.setPurchaseListener(this, PurchaseResultHandler(this, 9))
        binding?.back?.onClick(PremiumSimpleClickListener(this, 3))
        binding?.btPay?.onClick(PremiumSimpleClickListener(this, 4))
    }

    override fun setUp() {
        binding?.let {
            // Inset handling for the root is delegated; nothing happens if the binding is null.
            ViewCompatHelper.setOnApplyWindowInsetsListener(it.root, DelegatingCallback(this, 1))
        }
    }

    fun showTrialPrice() {
        // The discount text from both cached lists becomes the format argument of
        // skip_trial_get_premium.
        val formatDiscountText = BillingManager.maxDiscountPercent(
            BillingManager.productList, PlanRepository.plans
        )
        val spanStr = SpannableString(getString(StringResourceIds.skip_trial_get_premium, formatDiscountText))
        // The span covers index 0 to the full length, so the whole label is underlined;
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either end.
        spanStr.setSpan(UnderlineSpan(), 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.skipBtn?.text = spanStr
    }

    /**
     * Maps ISO 8601 duration codes to a localized label: "P3M" becomes "3-" followed by the month
     * string. Only the listed codes match exactly, so "P12M" or null falls to the else branch and
     * yields "Unknown period: P12M" or "Unknown period: null".
     */
    fun getPeriodText(period: String?): String = when (period) {
        "P1D" -> "1-${getString(StringResourceIds.day)}"
        "P3D" -> "3-${getString(StringResourceIds.day)}"
        "P7D" -> "7-${getString(StringResourceIds.day)}"
        "P1W" -> "1-${getString(StringResourceIds.week)}"
        "P2W" -> "2-${getString(StringResourceIds.week)}"
        "P1M" -> "1-${getString(StringResourceIds.month)}"
        "P3M" -> "3-${getString(StringResourceIds.month)}"
        "P6M" -> "6-${getString(StringResourceIds.month)}"
        "P1Y" -> "1-${getString(StringResourceIds.year)}"
        "P2Y" -> "2-${getString(StringResourceIds.year)}"
        else -> "Unknown period: $period"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the "type" that initState reads back from savedInstanceState.
        outState.putString("type", this.premiumType)
    }

    override fun onResume() {
        super.onResume()
        this.resumeTime = System.currentTimeMillis()
        // A fresh NetworkProbe is built for each event, and register is called before flushLogs on
        // that same instance.
        val pageEvents = NetworkProbe()
        pageEvents.register("premium_pv", PremiumSimpleEventBundle(this, 0))
        pageEvents.flushLogs()
    }
    override fun onStop() {
        super.onStop()
        val pageEvents = NetworkProbe()
        // onStop runs whenever the activity stops being visible, so backgrounding the app also
        // logs "premium_leave", not only leaving the page.
        pageEvents.register("premium_leave", PremiumSimpleEventBundle(this, 1))
        pageEvents.flushLogs()
    }
}
