/*
 * Runs the paid-purchase screen. createBinding inflates a layout and checks each required child
 * view by id, then wraps eleven of them in a PremiumBuyBinding; if any view is missing it throws
 * with that view's resource name. observeState launches loadPurchaseState and feeds BuyViewModel's
 * state LiveData to a StateConsumer built around a SettingLanguageDialog. setupViews shows the
 * Lottie loading view, posts a 10-second AnimationTimeout, binds three views to
 * PeriodClickListener instances told apart by index, and sets this activity as
 * PurchaseRegistry.callback. periodLabel turns an ISO 8601 period code into a localized label.
 */
package com.pack.deeply.words.pages2

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import billing.PurchaseRegistry
import callbacks.PurchaseCallback
import com.airbnb.lottie.LottieAnimationView
import databinding.PremiumBuyBinding
import dialogs.SettingLanguageDialog
import handlers.TabSelectedHandler
import kotlinx.coroutines.launch
import listeners.AnimationTimeout
import listeners.LiveDataObserverWrapper
import listeners.PeriodClickListener
import listeners.StateConsumer
import ui.ViewUtils
import viewmodels.BuyViewModel

/**
 * Premium purchase screen.
 */
class PremiumBuyActivity : BaseActivity() {
    /**
     * Resolves BuyViewModel through this activity's ViewModelStore and default factory on first
     * access, so repeated getViewModel calls, and calls after a configuration change, get the same
     * instance.
     */
    private val viewModelLazy = ViewModelLazy(
        BuyViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    var pendingPair: Pair<*, *>? = null

    fun getViewModel(): BuyViewModel = viewModelLazy.value

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558436, null, false)
        // Holds the id of the view that is looked up, so a missing one can be reported.
        var id = 2131362146
        // Each lookup that returns null leaves the run block early while id still holds the
        // failing view's id; the method returns from inside the block only when every lookup
        // succeeds.
        run {
            val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362147
            // Some views are only checked for presence here and are not passed into the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362148
            val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362149
            val thirdText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362201
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131362204
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // If the layout's root is not a ScrollView, this cast throws ClassCastException rather
            // than the NullPointerException below.
            val root = view as ScrollView
            id = 2131362350
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362351
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362352
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362353
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362354
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362364
            val fourthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362365
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362366
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362372
            val fifthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362374
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362387
            val sixthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362549
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            return PremiumBuyBinding(
                root, firstText, secondText, thirdText, lottie, linearLayout,
                iconImage, fourthText, fifthText, contentLayout, sixthText
            )
        }
        // getResourceName yields the "package:type/entry" form. For example, if the lookup for
        // 2131362350 fails, id still equals 2131362350 and that entry's name goes into the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeState() {
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadPurchaseState() }

        val dialog = SettingLanguageDialog(this)
        // The observer is tied to this activity as LifecycleOwner, so it gets values only while
        // the activity is at least started and is removed on destroy.
        getViewModel().state.observe(this, LiveDataObserverWrapper(StateConsumer(dialog, 4), 0))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as PremiumBuyBinding?)?.apply {
            // binding is cast to a nullable type, so each apply block in this method is silently
            // skipped when binding is null.
            lottie.apply {
                loadingLayout.visibility = View.VISIBLE
                setAnimation("refresh.json")
                setImageAssetsFolder("images/")
                e()
                f()
                // The timeout runnable is given both the Lottie view and the activity, and runs on
                // the main thread after 10 000 ms.
                postDelayed(AnimationTimeout(this, this@PremiumBuyActivity, 0), 10000L)
            }
        }

        (binding as PremiumBuyBinding?)?.apply {
            // One listener class serves three views, told apart by index: 0 here, 1 for yearButton
            // and 2 for subtitle.
            ViewUtils.bindClick(monthButton, PeriodClickListener(this@PremiumBuyActivity, 0))
        }

        // The registration sits between the click bindings and passes this activity with 2; the
        // trial screen registers itself with 3 instead.
        PurchaseRegistry.callback = PurchaseCallback(this, 2)

        (binding as PremiumBuyBinding?)?.apply {
            ViewUtils.bindClick(yearButton, PeriodClickListener(this@PremiumBuyActivity, 1))
        }

        (binding as PremiumBuyBinding?)?.apply {
            ViewUtils.bindClick(subtitle, PeriodClickListener(this@PremiumBuyActivity, 2))
        }
    }

    override fun applyWindowInsets() {
        (binding as PremiumBuyBinding?)?.apply {
            // Window insets for the root ScrollView go to a TabSelectedHandler built with this
            // activity and 23.
            ViewCompat.setOnApplyWindowInsetsListener(root, TabSelectedHandler(this@PremiumBuyActivity, 23))
        }
    }

    override fun onDestroy() {
        (binding as PremiumBuyBinding?)?.lottie?.c()
        // c() is called on the Lottie view before the base class runs its own teardown.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The event is logged on every resume, so coming back to this screen from another one logs
        // it again.
        Analytics.logEvent("ph_pay_pv", null)
    }

    companion object {
        @JvmStatic
        fun periodLabel(activity: PremiumBuyActivity, period: String?): String {
            // Example: "P3M" formats string 2131952005 with "3", and "P7D" and "P1W" both format
            // 2131951768 with "7". A null or unlisted code such as "P4M" falls to else and returns
            // the plain text "Unknown period: P4M", not a localized string.
            return when (period) {
                "P1D" -> activity.application.getString(2131951767)
                "P3D" -> activity.application.getString(2131951768, "3")
                "P7D" -> activity.application.getString(2131951768, "7")
                "P1W" -> activity.application.getString(2131951768, "7")
                "P2W" -> activity.application.getString(2131952369, "2")
                "P1M" -> activity.application.getString(2131952003)
                "P3M" -> activity.application.getString(2131952005, "3")
                "P6M" -> activity.application.getString(2131952005, "6")
                "P1Y" -> activity.application.getString(2131952377)
                "P2Y" -> activity.application.getString(2131952378, "2")
                else -> "Unknown period: $period"
            }
        }
    }
}
