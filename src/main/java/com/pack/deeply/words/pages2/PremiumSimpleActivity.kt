/*
 * Runs the trial-purchase screen, built the same way as the paid screen but with its own layout.
 * createBinding checks each required view by id and passes twelve of them to PremiumSimpleBinding,
 * throwing with the missing view's resource name otherwise. observeState launches loadTrialState
 * and routes BuyViewModel's state LiveData into a StateConsumer around a SettingLanguageDialog.
 * setupViews shows the Lottie loading view with a 10-second SimpleAnimationTimeout, binds
 * monthButton, yearButton and restoreButton to SimpleClickListener indices 0, 1 and 2, and sets
 * this activity as PurchaseRegistry.callback.
 */
package com.pack.deeply.words.pages2

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import databinding.PremiumSimpleBinding
import dialogs.SettingLanguageDialog
import handlers.TabSelectedHandler
import kotlinx.coroutines.launch
import listeners.LiveDataObserverWrapper
import listeners.SimpleAnimationTimeout
import listeners.SimpleClickListener
import listeners.StateConsumer
import ui.ViewUtils
import viewmodels.BuyViewModel

/**
 * Simplified premium purchase screen.
 */
class PremiumSimpleActivity : BaseActivity() {
    /**
     * The lazy delegate creates BuyViewModel once per ViewModelStore, so it survives configuration
     * changes and is shared by every getViewModel call.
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
        val view = layoutInflater.inflate(2131558437, null, false)
        // Holds the id of the view that is looked up, so a missing one can be reported.
        var id = 2131362146
        // A null lookup jumps past the block with id naming the missing view; reaching the return
        // means all lookups succeeded.
        run {
            val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362147
            val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362148
            val thirdText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362149
            val fourthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362201
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131362204
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            // The cast assumes the inflated root is a ScrollView and throws ClassCastException if
            // it is not.
            val root = view as ScrollView
            id = 2131362350
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362362
            // These two ids are checked only for presence and are not kept in the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362363
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362364
            val fifthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362365
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362366
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362372
            val sixthText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362374
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362387
            val seventhText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            return PremiumSimpleBinding(
                root, firstText, secondText, thirdText, fourthText, lottie, linearLayout,
                iconImage, fifthText, sixthText, contentLayout, seventhText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        // The message holds the full resource name of whichever id was current when the block
        // exited.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeState() {
        // loadTrialState runs in a coroutine owned by lifecycleScope and is cancelled with the
        // activity.
        lifecycleScope.launch { loadTrialState() }

        val dialog = SettingLanguageDialog(this)
        // This consumer is built with 5 rather than the 4 used by the paid screen. The observation
        // stops automatically when this activity is destroyed.
        getViewModel().state.observe(this, LiveDataObserverWrapper(StateConsumer(dialog, 5), 0.toShort()))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as PremiumSimpleBinding?)?.apply {
            // The nullable cast makes this whole setup a no-op when binding is null.
            lottie.apply {
                loadingLayout.visibility = View.VISIBLE
                setAnimation("refresh.json")
                setImageAssetsFolder("images/")
                e()
                f()
                // The runnable runs on the main thread 10 000 ms after posting and receives the
                // Lottie view and this activity.
                postDelayed(SimpleAnimationTimeout(this, this@PremiumSimpleActivity, 0), 10000L)
            }
        }

        (binding as PremiumSimpleBinding?)?.apply {
            ViewUtils.bindClick(monthButton, SimpleClickListener(this@PremiumSimpleActivity, 0))
        }

        // Registering here replaces the purchase callback with one for this screen, tagged 3.
        PurchaseRegistry.callback = PurchaseCallback(this, 3)

        (binding as PremiumSimpleBinding?)?.apply {
            ViewUtils.bindClick(yearButton, SimpleClickListener(this@PremiumSimpleActivity, 1))
        }

        (binding as PremiumSimpleBinding?)?.apply {
            // Index 2 on restoreButton completes the 0, 1, 2 set of SimpleClickListener instances.
            ViewUtils.bindClick(restoreButton, SimpleClickListener(this@PremiumSimpleActivity, 2))
        }
    }

    override fun applyWindowInsets() {
        (binding as PremiumSimpleBinding?)?.apply {
            // The insets listener on the root uses TabSelectedHandler with 24; the paid screen
            // uses 23.
            ViewCompat.setOnApplyWindowInsetsListener(root, TabSelectedHandler(this@PremiumSimpleActivity, 24))
        }
    }

    override fun onDestroy() {
        (binding as PremiumSimpleBinding?)?.lottie?.c()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The event fires on every resume, including when the user returns from another screen.
        Analytics.logEvent("ph_trial_pv", null)
    }

    companion object {
        @JvmStatic
        fun periodLabel(activity: PremiumSimpleActivity, period: String?): String {
            // Unlike the paid screen, "P1W" uses its own string 2131952368. Any null or unlisted
            // code returns the raw text "Unknown period: " followed by the code.
            return when (period) {
                "P1D" -> activity.application.getString(2131951767)
                "P3D" -> activity.application.getString(2131951768, "3")
                "P7D" -> activity.application.getString(2131951768, "7")
                "P1W" -> activity.application.getString(2131952368)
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
