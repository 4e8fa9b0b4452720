/*
 * Casts both target and the emitted value to the types its branch expects, so a collector built
 * with the wrong kind fails with a ClassCastException on the first emission. Some branches post to
 * LiveData or set a reference, and can run on any dispatcher. Others switch to the main thread
 * with withContext before running a UI block. The rest touch adapters and views directly, so those
 * flows must already be collected on the main thread. Any kind without its own branch, such as 13
 * from the secondary constructor, is handled as a speed snapshot for an XrayVpnService.
 */
package app.premium

import android.app.NotificationManager
import android.view.View
import app.binding.ImageRecyclerRowBinding
import app.binding.PremiumBinding
import app.binding.ProxyListBinding
import app.binding.SearchBoxBinding
import app.home.AddRulesFragment
import app.home.CombinedData
import app.home.LottieReveal2
import app.home.PremiumFragment
import app.home.PremiumFragment2
import app.network.PlanRepository
import app.probe.SpeedSnapshot
import app.session.AppDispatcher
import app.session.SessionHolder
import app.ui2.DiscountListDisplay
import app.ui2.HalloweenListCoroutine
import app.ui2.PaidPopupDismissAndShow
import app.ui2.PremiumAnimationHider
import app.ui2.PremiumPaidRefreshAction
import app.ui2.PremiumSimpleFinishCoroutine
import app.util.ServerComparator
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import com.pack.deeply.words.pages.activity.PremiumActivity
import com.pack.deeply.words.pages.activity.PremiumActivity2
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.bean.RuleItemInfo
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// One collector type shared by several flows; kind selects how an emitted value is handled.
class StateCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * scope is not used; kind 13 has no branch of its own, so emit falls through to the else
     * branch.
     */
    constructor(scope: CoroutineScope, service: XrayVpnService) : this(service, 13)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // postValue makes this safe from the IO collector that AppSettingsViewModel
                // starts.
                var v = value as List<*>
                (target as AppSettingsViewModel).mutableAllowed.postValue(v)
            }
            1 -> {
                var v = value as AppDispatcher
                (target as SessionHolder).sessionRef.set(v)
            }
            2 -> {
                var v = value as List<*>
                // emit suspends until the main-thread block returns, so the flow cannot emit its
                // next value while this list is still being shown.
                withContext(Dispatchers.Main, DiscountListDisplay(target as DiscountRedemptionActivity, v, null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                var v = value as Boolean
                // Only false values act. The FAQ list is shown again when the trimmed search text
                // is empty; a null binding also yields "" and so shows the list.
                if (!v) {
                    val k = FAQPageActivity.defaultIndex
                    var ia = target as FAQPageActivity
                    if (((ia.binding as SearchBoxBinding?)?.etSearch?.text?.toString()?.trim() ?: "").isEmpty()) ia.showFaqList()
                }
            }
            4 -> {
                var v = value as List<*>
                withContext(Dispatchers.Main, HalloweenListCoroutine(target as HalloweenEventActivity, v, null) as suspend CoroutineScope.() -> Unit)
            }
            5 -> {
                var v = value as List<*>
                withContext(Dispatchers.Main, PaidPopupDismissAndShow(target as PaidPopupSecondActivity, v, null) as suspend CoroutineScope.() -> Unit)
            }
            6 -> {
                var v = value as List<*>
                var ia = target as PremiumActivity
                // The adapter is filled only while it holds no products, so emissions after the
                // first non-empty fill are ignored. After filling, PremiumAnimationHider is posted
                // to refreshLottie to run 1000 ms later.
                if (ia.adapter.productDetailsList.isEmpty()) {
                    // The element type is not checked at runtime, so a list of another type fails
                    // only when the adapter reads an item.
                    @Suppress("UNCHECKED_CAST") ia.adapter.setData(v as List<ProductDetails>, PlanRepository.plans)
                    (ia.binding as PremiumBinding?)?.let { var b = it; b.refreshLottie.postDelayed(PremiumAnimationHider(b.refreshLottie, ia, 1), 1000L) }
                }
            }
            7 -> {
                var v = value as List<*>
                // Unlike kind 6, items are replaced on every emission.
                @Suppress("UNCHECKED_CAST") (target as PremiumActivity2).adapter.setItems(v as List<ProductInfoItem>)
            }
            8 -> {
                var v = value as List<*>
                withContext(Dispatchers.Main, PremiumPaidRefreshAction(target as PremiumPaidPopupActivity, v, null) as suspend CoroutineScope.() -> Unit)
            }
            9 -> {
                // The emitted value is ignored; each emission runs the finish block on the main
                // thread.
                withContext(Dispatchers.Main, PremiumSimpleFinishCoroutine(target as PremiumSimpleActivity, null) as suspend CoroutineScope.() -> Unit)
            }
            10 -> {
                var v = value as CombinedData
                run {
                    var ia = target as AddRulesFragment
                    // ruleCache is rebuilt from scratch on each emission, so stale website entries
                    // never carry over.
                    ia.ruleCache.clear()
                    var ruleType = ia.ruleType
                    var cache = ia.ruleCache
                    // Both unadded types start with a placeholder item whose label is Add Website.
                    if (ruleType == RuleType.TYPE_UNADDED_SKIP || ruleType == RuleType.TYPE_UNADDED_USE) cache.add(RuleItemInfo("0", "add-website", "Add Website"))
                    cache.addAll(
                        when (ruleType) {
                            // Each added website becomes an item that uses the same string for
                            // both fields; unadded types add no website entries.
                            RuleType.TYPE_ADDED_SKIP -> v.addedWebsitesSkip
                            RuleType.TYPE_ADDED_USE -> v.addedWebsitesUse
                            else -> emptySet()
                        }.map { ai -> RuleItemInfo("0", ai, ai) }
                    )
                    // Every RuleType is listed with no else, so a new RuleType value needs a
                    // branch here. For example, TYPE_ADDED_SKIP with addedAppsSkip {a} and allApps
                    // [a, b] keeps only a.
                    var list = when (ruleType) {
                        RuleType.TYPE_UNADDED_SKIP -> v.allApps.filter { it.packageName !in v.addedAppsSkip }
                        RuleType.TYPE_ADDED_SKIP -> v.allApps.filter { it.packageName in v.addedAppsSkip }
                        RuleType.TYPE_UNADDED_USE -> v.allApps.filter { it.packageName !in v.addedAppsUse }
                        RuleType.TYPE_ADDED_USE -> v.allApps.filter { it.packageName in v.addedAppsUse }
                    }.sortedWith(ServerComparator(10))
                    var all = when (ruleType) {
                        RuleType.TYPE_UNADDED_SKIP -> v.allSites.filter { it.packageName !in v.addedSitesSkip }
                        RuleType.TYPE_ADDED_SKIP -> v.allSites.filter { it.packageName in v.addedSitesSkip }
                        RuleType.TYPE_UNADDED_USE -> v.allSites.filter { it.packageName !in v.addedSitesUse }
                        RuleType.TYPE_ADDED_USE -> v.allSites.filter { it.packageName in v.addedSitesUse }
                    }
                    ia.selectedRules.clear()
                    ia.selectedRules.addAll(list)
                    ia.ruleItems.clear()
                    ia.ruleItems.addAll(all)
                    ia.rules.clear()
                    // Added types show filtered sites first, then added websites. Unadded types
                    // show the placeholder first, then sites. Apps always come last. For example,
                    // TYPE_UNADDED_USE gives [Add Website, unadded sites, unadded apps].
                    if (ruleType == RuleType.TYPE_ADDED_USE || ruleType == RuleType.TYPE_ADDED_SKIP) {
                        ia.rules.addAll(ia.ruleItems)
                        ia.rules.addAll(ia.ruleCache)
                    } else {
                        ia.rules.addAll(ia.ruleCache)
                        ia.rules.addAll(ia.ruleItems)
                    }
                    ia.rules.addAll(ia.selectedRules)
                    var obj2 = ia.binding as ImageRecyclerRowBinding?
                    if (ia.rules.isEmpty()) {
                        // An empty result shows the image view in place of the list.
                        obj2?.imageView?.visibility = View.VISIBLE
                        obj2?.recyclerView?.visibility = View.GONE
                    } else {
                        obj2?.imageView?.visibility = View.GONE
                        obj2?.recyclerView?.visibility = View.VISIBLE
                    }
                    // A copy is submitted, so clearing rules on the next emission does not change
                    // the list already given to the adapter.
                    ia.rulesAdapter.submitList(ia.rules.toList())
                }
                Unit
            }
            11 -> {
                var v = value as List<*>
                run {
                    var ia = target as PremiumFragment2
                    // This works like kind 6: the adapter is filled once, and LottieReveal2 is
                    // posted to the lottie view 1000 ms later.
                    if (ia.adapter.productDetailsList.isEmpty()) {
                        @Suppress("UNCHECKED_CAST") ia.adapter.setData(v as List<ProductDetails>, PlanRepository.plans)
                        (ia.binding as ProxyListBinding?)?.let { var b = it; b.lottie.postDelayed(LottieReveal2(b.lottie, ia, 1), 1000L) }
                    }
                }
            }
            12 -> {
                var v = value as List<*>
                // Items are replaced on every emission, as in kind 7.
                @Suppress("UNCHECKED_CAST") (target as PremiumFragment).adapter.setItems(v as List<ProductInfoItem>)
            }
            else -> {
                var v = value as SpeedSnapshot
                val service = target as XrayVpnService
                try {
                    // The fixed id 24001 makes each snapshot replace the same notification rather
                    // than add a new one. Any throwable from building or posting it is swallowed,
                    // so collection continues.
                    service.getSystemService(NotificationManager::class.java).notify(24001, service.buildStatusNotification(v.upload, v.download))
                } catch (e: Throwable) {
                    // a failed notification update is ignored
                }
            }
        }
    }
}
