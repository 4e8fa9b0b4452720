/*
 * Shows the premium plans tab: a list of subscription products from BillingManager priced with
 * PlanRepository.plans, plus restore, terms, continue, sign-in and free-trial actions. loadData
 * builds the screen and creates the adapter, then calls initViews after 3000 ms; initViews reads
 * that adapter, so it must not run before loadData has created it. BillingManager holds one
 * purchase callback at a time. The fragment installs its own handler whenever it is shown or
 * resumed while visible, and removes it when the view is destroyed only if the handler is still
 * this fragment's. Showing the tab logs a page view, and hiding it reports the time spent.
 */
package app.home

import app.billing.NetworkProbe
import android.content.Intent
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PurchaseWebViewActivity
import com.pack.deeply.words.pages.custom.CustomTypefaceSpan
import kotlinx.coroutines.launch
import analytics.Analytics
import app.async.AppPrefs
import app.binding.ProxyListBinding
import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import fonts.FontLoader
import app.network.PlanRepository
import app.premium.BillingViewModel
import app.premium.PremiumViewModel
import app.premium2.OffsetDecoration
import app.premium2.PremiumAdapter2
import app.servers.PurchaseResultHandler
import app.ui.ViewBindingFragment
import ad.config.RemoteAdConfigStore
import util.onClick

class PremiumFragment2 : ViewBindingFragment<ProxyListBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance;
     * premiumViewModel below lives only as long as this fragment.
     */
    val purchaseViewModel: BillingViewModel by activityViewModels()
    val premiumViewModel: PremiumViewModel by viewModels()
    lateinit var adapter: PremiumAdapter2
    /**
     * Kept in one field so the identity check in onDestroyView can tell whether BillingManager's
     * callback still belongs to this fragment.
     */
    val tabListener = PurchaseResultHandler(this,10)
    var pendingPair: Pair<*, *>? = null
    /**
     * Wall-clock time the tab last became visible; the hide branch of onHiddenChanged subtracts it
     * to report time spent.
     */
    var resumeTimeMillis: Long = 0L
    /** The listed plans by product id. */
    val products: Map<String, ProductDetails>
        get() = adapter.productDetailsList.associateBy { it.productId }

    /** Redraws the plan rows and their prices. */
    fun updatePriceViews(details: Collection<ProductDetails>) = adapter.setData(details.toList(), PlanRepository.plans)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProxyListBinding {
        return ProxyListBinding.inflate(layoutInflater)
    }


    override fun initViews() {
        // With products known and rows already shown, this returns before registering anything
        // again, so a repeated call changes nothing. With an empty product list it skips filling
        // and goes straight to the registrations, and each such call launches another collector.
        if (BillingManager.productList.isNotEmpty()){
            if(adapter.productDetailsList.isNotEmpty()){
                return
            }
            adapter.setData(BillingManager.productList, PlanRepository.plans)
            // The loading animation is hidden here only when products were available; otherwise it
            // keeps playing until loadData's delayed task hides it.
            binding?.lottie?.cancelAnimation()
            binding?.lottieLl?.visibility = View.GONE
        }
        BillingManager.purchaseCallback = tabListener
        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            PurchaseFlowSuspend(this@PremiumFragment2)
        }



        // Each emission of AppPrefs.isLoginFlow redraws the rows from the products already in the
        // adapter, reading PlanRepository.plans again.
        AppPrefs.collectInFragment(
            this,
            AppPrefs.isLoginFlow,
            collect = {
                updatePriceViews(products.values)
            },
        )


    }

    override fun loadData() {
        binding?.apply {
            lottieLl.visibility = View.VISIBLE
            lottie.setAnimation("refresh.json")
            lottie.imageAssetsFolder = "images/"
            lottie.loop(true)
            lottie.playAnimation()

        // After 3000 ms the animation stops and initViews runs; the view == null check skips this
        // if the view was destroyed in the meantime.
        lottie.postDelayed({
            if (view == null) return@postDelayed
            lottie.cancelAnimation()
            lottieLl.visibility = View.GONE
            initViews()
        }, 3000)
        }

        // Colours the first "6" in the headline green and semibold, and also the subtitle text if
        // it appears inside the headline. A span is skipped when indexOf returns -1. For a
        // headline "Up to 6 devices", index 6 is found and only that one character is styled.
        val mStr = requireActivity().getString(R.string.up_to_6_devices)
        val mDes = requireActivity().getString(R.string.up_to_6_devices_sub)
        var spStr = SpannableString(mStr)
        // The !! below throws only if a match is found while the loaded font is null.
        val typefaces = FontLoader.load(R.font.roboto_semibold, requireActivity().applicationContext)
        val spanP6Index = mStr.indexOf("6")
        if (spanP6Index != -1) {
            spStr.setSpan(
                ForegroundColorSpan(requireActivity().getColor(R.color.color_0DC003_00A74D)),
                spanP6Index,
                spanP6Index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spStr.setSpan(
                CustomTypefaceSpan(typefaces!!),
                spanP6Index,
                spanP6Index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        val spanDesIndex = mStr.indexOf(mDes)
        if (spanDesIndex != -1) {
            spStr.setSpan(
                ForegroundColorSpan(requireActivity().getColor(R.color.color_0DC003_00A74D)),
                spanDesIndex,
                spanDesIndex + mDes.length ,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spStr.setSpan(
                CustomTypefaceSpan(typefaces!!),
                spanDesIndex,
                spanDesIndex + mDes.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.moreDevicesDes?.setText(spStr)
        lifecycleScope.launch {
            // Launched in the fragment's own lifecycleScope rather than the view's, so it keeps
            // running after the view is destroyed for as long as the fragment exists.
            LoadAndDispatchCoroutine(this@PremiumFragment2)()
        }

        // The trial link shows only when the current payment group's sku.freeTrialEnabled is true;
        // a null group or a null flag hides it.
        val paymentGroup = RemoteAdConfigStore.currentGroup()
        if (paymentGroup?.sku?.freeTrialEnabled==true){
            binding?.skipFreePage?.visibility =View.VISIBLE
        }else{
            binding?.skipFreePage?.visibility =View.GONE
        }
        binding?.skipFreePage?.onClick {
        }
        // Restores through the backend and tells the user what it answered.
        binding?.premiumRestoreTv?.onClick(FragmentClickHandler(this, 1))
        binding?.premiumTermsTv?.onClick {
            // Opens the terms page in the in-app web view, passing the user-protocol URL and a
            // localized title as extras.
            startActivity(Intent(requireActivity(), PurchaseWebViewActivity::class.java).apply {
                this.putExtra("extra_url", AppPrefs.application.BASE_USER_PROTOCAL_URL)
                this.putExtra("title", getString(R.string.terms_of_service))
            })
        }
        // Buys the offer pair the list last picked; without one the tap does nothing.
        binding?.premiumContinue?.onClick(FragmentClickHandler(this, 3))
        // The adapter exists only from here on, so products, updatePriceViews and initViews fail
        // with an uninitialized lateinit before this line.
        adapter = PremiumAdapter2(ArrayList())
        // A tapped row's offer pair is kept for the purchase and its terms are shown.
        adapter.onItemClick = PriceViewUpdater(this, 1)
        binding?.premiumList?.adapter = adapter
        // The layout manager and the SPACE_BOTTOM spacing from AppPrefs.dp6ToPx are set only while
        // the fragment has a context.
        context?.let { ctx ->
            binding?.premiumList?.layoutManager = LinearLayoutManager(ctx)
            val spacingPx = AppPrefs.dp6ToPx(ctx)
            binding?.premiumList?.addItemDecoration(
                OffsetDecoration(
                    mapOf("SPACE_BOTTOM" to spacingPx)
                )
            )
        }
        binding?.premiumSignTv?.run {
            // ORs in the underline flag so the paint flags already set are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The cast and the !! require the host to be MainActivity with homeFragment set,
            // because the login screen is started through that fragment's launcher.
            onClick {
                (requireActivity() as MainActivity).homeFragment!!.resultUserClickRegister.launch( Intent(
                    requireActivity(),
                    LoginActivity::class.java
                ).apply {
                    putExtra("type",1)
                    putExtra("fromPay", "premium")
                    putExtra("scene", "ad_show")
                    putExtra("hash", "ad_show")
                })
            }
        }
    }

    fun showTrialText(productSpec:String) {
        // A non-empty productSpec is formatted into the string; otherwise the unformatted resource
        // is used. In both cases the whole text is underlined.
        val spSpan = if (productSpec.isNotEmpty()){
                SpannableString(requireActivity().getString(R.string.not_ready_pay_try_free,productSpec))
        }else{
            SpannableString(requireActivity().getString(R.string.not_ready_pay_try_free))
        }
        spSpan.setSpan(
            UnderlineSpan(),
            0,
            spSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.skipFreePage?.text = spSpan
    }

    override fun onDestroyView() {
        // The reference comparison keeps a callback registered by another screen in the meantime
        // from being cleared.
        if (BillingManager.purchaseCallback === tabListener) {
            BillingManager.purchaseCallback = null
        }
        binding?.lottie?.cancelAnimation()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            BillingManager.purchaseCallback = tabListener // 重新注册为当前 Fragment
            resumeTimeMillis = System.currentTimeMillis()
            Analytics.logEvent("premium_tab_pv", null)
        } else {
            val report = NetworkProbe()
            report.register("premium_tab_leave") {
                (System.currentTimeMillis() - resumeTimeMillis + 500) / 1000
            }
            report.flushLogs()
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false for a hidden tab, so a hidden fragment that resumes with its activity
        // does not take the callback or log a view.
        if (isVisible) {
            BillingManager.purchaseCallback = tabListener
            resumeTimeMillis = System.currentTimeMillis()
            Analytics.logEvent("premium_tab_pv", null)

        }
    }

}
