/*
 * Builds a subscription screen from products that ProductCacheManager holds locally, pairing each
 * cached offer with the PlanRepository.plans entry whose id, plan and offer form the same key.
 * createBinding inflates the layout and requires every listed child view. initObservers fills
 * cachedProductList, indexes product and offer pairs into OptionListAdapter.entries, filters the
 * plans into adapter.items and picks a default row, which it copies into selectedPair for
 * updatePriceText. initState underlines two labels, starts a delayed coroutine and wires six
 * debounced click targets, while goToMain is the exit path used when the cache is empty and after
 * a matching activity result.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.OptionListAdapter
import app.billing.BillingManager
import app.binding.LoadingHolder
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct
import com.pack.deeply.words.pages.product.ProductCacheManager
import kotlinx.coroutines.launch
import app.review.SpacingItemDecoration
import app.dialogs.LoadingDialog
import app.network.ActionCallback
import app.network.PlanRepository
import app.async.AppPrefs
import app.premium.BillingViewModel
import app.servers.PurchaseResultHandler
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import subscription.vip.PlanTermFormatter
import app.ui2.PremiumColdClickListener
import app.ui2.PremiumColdDelayTask
import kotlin.Pair

/**
 * Paywall that lists only the cached store products that also appear in
 * PlanRepository.plans. It closes itself, and may open MainActivity, when there is nothing
 * to show.
 */
class PremiumColdActivity : BaseActivity<LoadingHolder>() {

    /**
     * Assigned only in initObservers after the cache check, so when that method leaves early
     * through goToMain this stays uninitialised and reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productAdapter: OptionListAdapter
    /**
     * The product and offer whose pricing phases updatePriceText renders; while null,
     * updatePriceText returns without changing the text.
     */
    var selectedPair: Pair<CachedProduct, CachedOffer>? = null
    var dialogHelper: LoadingDialog? = null
    /**
     * Starts true and is overwritten from the "cold_start" extra, which also defaults to true when
     * absent; goToMain opens MainActivity only while this is true.
     */
    var coldStart = true
    /**
     * Emptied and refilled on each initObservers call, so it mirrors the latest cache snapshot
     * rather than accumulating entries.
     */
    val cachedProductList = ArrayList<CachedProduct>()
    /**
     * Lazily created by viewModels() and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: BillingViewModel by viewModels()

    /**
     * Inflates with no parent and attachToRoot false, then returns a holder with only nine of the
     * views; the six premium_con containers, premium_point_tv and premium_title are checked for
     * presence but not kept.
     */
    override fun createBinding(): LoadingHolder {
        val view = layoutInflater.inflate(LayoutRes.ccitivity_premium_cold, null, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = ViewIds.close_iv
        val closeIv = b_2.m(id, view) as AppCompatImageView?
        if (closeIv != null) {
            id = ViewIds.close_tv
            val closeTv = b_2.m(id, view) as AppCompatTextView?
            if (closeTv != null) {
                // Throws ClassCastException rather than the missing-view error if the layout root
                // is not a ScrollView; this cast only runs once close_iv and close_tv were found.
                val root = view as ScrollView
                id = ViewIds.premium_con1
                if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                    id = ViewIds.premium_con2
                    if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                        id = ViewIds.premium_con3
                        if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                            id = ViewIds.premium_con4
                            if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                                id = ViewIds.premium_con5
                                if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                                    id = ViewIds.premium_con6
                                    if ((b_2.m(id, view) as LinearLayoutCompat?) != null) {
                                        id = ViewIds.premium_con7
                                        val premiumCon7 = b_2.m(id, view) as AppCompatTextView?
                                        if (premiumCon7 != null) {
                                            id = ViewIds.premium_continue
                                            val premiumContinue = b_2.m(id, view) as AppCompatTextView?
                                            if (premiumContinue != null) {
                                                id = ViewIds.premium_list
                                                val premiumList = b_2.m(id, view) as RecyclerView?
                                                if (premiumList != null) {
                                                    id = ViewIds.premium_point_tv
                                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                                        id = ViewIds.premium_restore_tv
                                                        val premiumRestoreTv = b_2.m(id, view) as AppCompatTextView?
                                                        if (premiumRestoreTv != null) {
                                                            id = ViewIds.premium_sign_tv
                                                            val premiumSignTv = b_2.m(id, view) as AppCompatTextView?
                                                            if (premiumSignTv != null) {
                                                                id = ViewIds.premium_terms_tv
                                                                val premiumTermsTv = b_2.m(id, view) as AppCompatTextView?
                                                                if (premiumTermsTv != null) {
                                                                    id = ViewIds.premium_title
                                                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                                                        return LoadingHolder(
                                                                            root,
                                                                            closeIv,
                                                                            closeTv,
                                                                            premiumCon7,
                                                                            premiumContinue,
                                                                            premiumList,
                                                                            premiumRestoreTv,
                                                                            premiumSignTv,
                                                                            premiumTermsTv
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
        // id still holds the last lookup attempted, which is the first missing view;
        // getResourceName gives the full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // Read before the cache check so that goToMain, which may run two lines later, already
        // sees the caller's choice.
        coldStart = intent.getBooleanExtra("cold_start", true)
        val localCache = ProductCacheManager.getInstance(applicationContext).getCachedProducts()
        // A null and an empty cache are handled alike: the screen finishes and nothing below runs,
        // so no adapter, decoration or purchase listener is set up.
        if (localCache == null || localCache.isEmpty()) {
            goToMain()
            return
        }
        cachedProductList.clear()
        cachedProductList.addAll(localCache)

        val payInfoList = PlanRepository.plans
        val adapter = OptionListAdapter()
        // The adapter is reset to no selection, no items and no entries before the real data is
        // assigned below.
        adapter.selected = -1
        adapter.items = mutableListOf<PayInfo>()
        adapter.entries = emptyMap<String, Any>()

        // Key format is productId, basePlanId and offerId joined by underscores, with a missing
        // offerId as an empty string; product "pro", base plan "monthly" and no offer give
        // "pro_monthly_". A later offer with the same key replaces the earlier one.
        val lookup = mutableMapOf<String, Pair<CachedProduct, CachedOffer>>()

        // Products with no subscription or no offers add nothing to the lookup.
        cachedProductList.forEach { product ->
            product.subscription?.offers?.forEach { offer ->
                lookup.put(
                    listOf(
                        product.productId,
                        "_",
                        offer.basePlanId,
                        "_",
                        offer.offerId ?: ""
                    ).joinToString(""), product to offer
                )
            }
        }

        adapter.entries = lookup
        val list = mutableListOf<PayInfo>()

        // A plan is kept only when its id_plan_offer string equals a lookup key exactly, and kept
        // plans stay in the order of PlanRepository.plans.
        payInfoList.forEach { bean ->
            val s = "${bean.id}_${bean.plan}_${bean.offer}"
            if ((adapter.entries as Map<*, *>).containsKey(s)) {
                list.add(bean)
            }
        }

        adapter.items = list
        adapter.selected = -1

        // When several items have select set, the last one wins because the loop keeps
        // overwriting; items [a, b(select), c(select)] give selected 2, and with no flagged item
        // the first row is chosen.
        if (list.isNotEmpty()) {
            (adapter.items as List<PayInfo>).forEachIndexed { index, bean ->
                if (bean.select) {
                    adapter.selected = index
                }
            }
            if (adapter.selected == -1) {
                adapter.selected = 0
            }

            // 设置默认选中
            do {
                // The do-while(false) block runs once; each ?: break leaves it early when there is
                // no selected pair or no host, skipping the callback.
                val pair = adapter.getSelectedPair() ?: break
                val product = pair.first
                val offer = pair.second
                val host = adapter.host ?: break
                (host as ActionCallback).invoke(product to offer)

            } while (false)
        }

        // Forces a full rebind because items were replaced wholesale rather than changed row by
        // row.
        adapter.notifyDataSetChanged()
        adapter.host = ActionCallback(this, 15)

        productAdapter = adapter
        // addItemDecoration appends, so each call of this method adds one more
        // SpacingItemDecoration to the list.
        binding?.premiumList?.addItemDecoration(SpacingItemDecoration())
        binding?.premiumList?.layoutManager = LinearLayoutManager(this)
        binding?.premiumList?.setAdapter(productAdapter)

        // When the adapter reports no selection, selectedPair keeps its earlier value and the
        // price text is left untouched.
        productAdapter.getSelectedPair()?.let { pair ->
            selectedPair = pair
            updatePriceText()
        }

        BillingManager.setPurchaseListener(this, PurchaseResultHandler(this, 6))
    }

    override fun initState(bundle: Bundle?) {
        // Assigning flags replaces every paint flag, which clears anti-aliasing, so isAntiAlias is
        // set again right after.
        binding?.closeTv?.paint.apply {
            this?.flags = Paint.UNDERLINE_TEXT_FLAG
            this?.isAntiAlias = true
        }
        binding?.premiumSignTv?.paint.apply {
            this?.flags = Paint.UNDERLINE_TEXT_FLAG
            this?.isAntiAlias = true
        }


        // Runs in lifecycleScope, so the task is cancelled automatically when the activity is
        // destroyed.
        lifecycleScope.launch(block = PremiumColdDelayTask(this, null))
        binding?.let {
            // The integer given to each PremiumColdClickListener, 0 to 5, is the only thing
            // telling the six targets apart; the same listener type serves close icon, close text,
            // restore, terms, sign and continue.
            BottomDialog.setDebouncedClickListener(it.closeIv, PremiumColdClickListener(this, 0))
            BottomDialog.setDebouncedClickListener(it.closeTv, PremiumColdClickListener(this, 1))
            BottomDialog.setDebouncedClickListener(it.premiumRestoreTv, PremiumColdClickListener(this, 2))
            BottomDialog.setDebouncedClickListener(it.premiumTermsTv, PremiumColdClickListener(this, 3))
            BottomDialog.setDebouncedClickListener(it.premiumSignTv, PremiumColdClickListener(this, 4))
            BottomDialog.setDebouncedClickListener(it.premiumContinue, PremiumColdClickListener(this, 5))
        }
    }

    /**
     * finish() always runs; MainActivity is started first only for a cold start, otherwise the
     * screen simply closes back to its caller.
     */
    fun goToMain() {
        if (coldStart) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Uses the first and last pricing phases only when the offer has at least two; a first phase
     * priced at 0 micros selects the trial text, any other price the intro text, and fewer than
     * two phases the generic subscription_action_des text. Example: phases [free for 1 × P1W, 9.99
     * per P1M] give the trial string with formatBillingPeriod(1, P1W), "9.99" and the unit name
     * for P1M. A missing cycle count counts as 0 and a missing formatted price as an empty string.
     */
    fun updatePriceText() {
        val pair = selectedPair ?: return
        val text = pair.second.pricingPhases.takeIf { it.size >= 2 }?.let {
            val phase0 = it.first()
            val phase1 = it.last()

            val periodUnitName = PlanTermFormatter.getPeriodUnitName(this, phase1.billingPeriod)
            if (phase0.priceAmountMicros == 0L) {
                getString(
                    StringResourceIds.sub_terms_trial,
                    PlanTermFormatter.formatBillingPeriod(
                        this,
                        phase0.billingCycleCount ?: 0,
                        phase0.billingPeriod
                    ),
                    phase1.formattedPrice ?: "",
                    periodUnitName
                )
            } else {
                getString(
                    StringResourceIds.sub_terms_intro,
                    phase0.formattedPrice ?: "",
                    PlanTermFormatter.getPeriodUnitName(this, phase0.billingPeriod),
                    PlanTermFormatter.formatBillingPeriod(
                        this,
                        phase0.billingCycleCount ?: 0,
                        phase0.billingPeriod
                    ),
                    (phase1.formattedPrice ?: ""),
                    periodUnitName
                )
            }
        } ?: getString(StringResourceIds.subscription_action_des)

        binding?.premiumCon7?.text = text
    }

    /**
     * Only the pair requestCode 100 with resultCode 101 leads to goToMain; every other result is
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101 && requestCode == 100) {
            goToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume; 8 is View.GONE and 0 is View.VISIBLE, so the sign label
        // hides while isLoginFlow is true, and the cast throws if that value is null or not a
        // Boolean.
        binding?.premiumSignTv?.visibility = if (AppPrefs.isLoginFlow.value as Boolean) 8 else 0
    }
}
