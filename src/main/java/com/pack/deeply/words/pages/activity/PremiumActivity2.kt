/*
 * Shows a subscription paywall: plans from SubPlanManager fill a list adapter, the tapped plan is
 * kept in product, and the continue button buys it through PayWallViewModel with the inline
 * pay-way mode and the entry type. The entry type comes from the launching intent or the saved
 * state and is written back on save, so it survives recreation. A collector on
 * SubPlanManager.purchaseState closes the screen once a purchase is reported, and resume and stop
 * each send a tracking event.
 */
package com.pack.deeply.words.pages.activity

import app.billing.NetworkProbe
import app.premium2.PayItemAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import prefs.PrefsHolder
import viewbase.BaseBinding
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.custom.CustomTypefaceSpan
import databinding.ActPremium2Binding
import app.work.AppContextHolder
import util.onClick
import fonts.FontLoader
import kotlinx.coroutines.launch
import app.vpn.BottomPanelController
import app.payment.analytics.SubPlanManager
import subscription.vip.PayWallViewModel
import com.pack.deeply.words.R

class PremiumActivity2 : BaseActivity<ActPremium2Binding>() {
    val prefsHolder by lazy { PrefsHolder.instance.value }
    var resumeTime = 0L
    lateinit var adapter: PayItemAdapter
    var premiumType = ""
    var bottomPanel: BottomPanelController? = null
    var product: ProductInfoItem? = null

    override fun initObservers() {
        // Reads adapter, which is lateinit and assigned in initState, so this must run after
        // initState or the access throws; it seeds product with the preselected plan, or null when
        // selectedIndex is out of range.
        product = adapter.items.getOrNull(adapter.selectedIndex)
        lifecycleScope.launch {
            // Collects while lifecycleScope lives; any true emission closes the paywall and false
            // is ignored.
            SubPlanManager.purchaseState.collect { purchased ->
                if (purchased) finish()
            }
        }
    }

    override fun createBinding(): BaseBinding = ActPremium2Binding.inflate(layoutInflater)

    override fun initState(savedInstanceState: Bundle?) {
        // Saved state wins over the intent, so the type kept by onSaveInstanceState is reused
        // after recreation; a missing value becomes an empty string.
        premiumType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: ""
        } else {
            intent.getStringExtra("premium_type") ?: ""
        }

        // The font is force-unwrapped when the spans are built, so a null result throws there.
        val fontText = FontLoader.load(R.font.roboto_semibold, applicationContext)
        val text = "До 6 устройств на Android, Windows, MacOS & IOS"
        val spannable = SpannableString(text)
        // Highlights the device count and the platform list.
        val index = text.indexOf("6")
        // Only the first '6' is styled, one character wide (end is start plus one); text without
        // it stays plain.
        if (index != -1) {
            spannable.setSpan(
                ForegroundColorSpan(getColor(R.color.color_0DC003_00A74D)),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                CustomTypefaceSpan(fontText!!),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The end index is the start plus the phrase length, so color and font cover exactly the
        // platform list.
        val index2 = text.indexOf("Android, Windows, MacOS & IOS")
        if (index2 != -1) {
            spannable.setSpan(
                ForegroundColorSpan(getColor(R.color.color_0DC003_00A74D)),
                index2,
                index2 + "Android, Windows, MacOS & IOS".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                CustomTypefaceSpan(fontText!!),
                index2,
                index2 + "Android, Windows, MacOS & IOS".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Selection uses indexOf, so among equal items the first match is marked;
        // notifyDataSetChanged redraws every row to move the highlight, and product then holds the
        // plan the continue button buys.
        adapter = PayItemAdapter { item ->
            adapter.selectedIndex = adapter.items.indexOf(item)
            adapter.notifyDataSetChanged()
            product = item
        }

        binding?.apply {
            val mDivider = ColorDrawable(Color.TRANSPARENT)
            goodsList.divider = mDivider
            val app = SoApplication.instance
            goodsList.dividerHeight = AppContextHolder.toPx(AppContextHolder.defaultSpacing())
            goodsList.isVerticalScrollBarEnabled = false
            goodsList.adapter = adapter

            val plans = SubPlanManager.getAvailablePlans()
            adapter.setItems(plans)
            comboGroupDes.text =
                SubPlanManager.getComboTitle()

            moreDevicesDes.text = spannable

            // Only the controller is stored; its mode is read at tap time, so a later change of
            // pay way is used.
            bottomPanel = BottomPanelController(
                inlinePayWay.root
            ).also { it.setup() }
        }
        binding?.apply {

            termsTv.onClick {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/pdf/terms.pdf")))
            }
            privacyTv.onClick {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/pdf/privacy.pdf")))
            }
            premiumContinue.onClick {
                // Does nothing while no plan is selected.
                // The pay way comes from the inline chooser (1 without one), both tags from the entry key.
                product?.let { PayWallViewModel(this@PremiumActivity2, lifecycleScope).purchase(it, bottomPanel?.mode ?: 1, premiumType, premiumType) }
            }
            premiumBack.onClick {
                this@PremiumActivity2.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // A new probe per resume registers the page-view event with an empty callback and flushes
        // it at once.
        val tracker = NetworkProbe()
        tracker.register("premium_pv") {
        }
        tracker.flushLogs()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that initState checks first.
        outState.putString("type", premiumType)
    }

    override fun onStop() {
        super.onStop()
        // Same pattern as onResume with the leave event, sent on every stop, including the one
        // before finish.
        val tracker = NetworkProbe()
        tracker.register("premium_leave") {
        }
        tracker.flushLogs()
    }
}
