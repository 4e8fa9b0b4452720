/*
 * Wraps one shared Play Billing client that connects on demand, queries subscription product
 * details, starts new or replacing purchase flows, acknowledges purchases, and restores or
 * re-verifies subscriptions. Most suspend methods turn a callback-style client call into a
 * coroutine with suspendCancellableCoroutine, and many of them launch the work on the shared IO
 * scope and resume from there. getReadyClient comes before every query and purchase, so
 * billingClient is rebuilt whenever it is missing or not ready. State passes between calls through
 * fields: lastPurchase decides whether the next flow replaces an existing subscription, and
 * pendingTag and pendingProductId are read when a purchase is acknowledged or reported.
 * onPurchasesUpdated acknowledges what the store returns and passes the outcome to whatever
 * purchaseCallback setPurchaseListener last registered.
 */
package app.billing

import ad.config.RemoteAdConfigStore
import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.async.AppPrefs
import app.pay.PayInfoStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct
import com.pack.deeply.words.pages.product.LatestProductStore
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import operation.OperationSnackbarStore
import playstore.PlayStoreBilling
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// 职责：Google Play Billing 管理单例 — 连接、查询产品、购买、确认、恢复购买。
object BillingManager : PurchasesUpdatedListener {
    /** Billing 客户端 */
    var billingClient: BillingClient? = null
    /** 缓存的产品详情列表 */
    var cachedProducts: List<ProductDetails>? = null
    /**
     * Receives (acknowledged, response code, confirmed Purchase or null) from onPurchasesUpdated;
     * setPurchaseListener overwrites it, so only the most recently registered listener is called.
     */
    internal var purchaseCallback: Function3<Boolean, Int, Any?, Unit>? = null
    /**
     * Set only when acknowledgePurchase sees a purchase that is already purchased and
     * acknowledged; while it is non-null, launchPurchaseFlow and launchCachedPurchaseFlow replace
     * that purchase's subscription instead of starting a new one.
     */
    internal var lastPurchase: Purchase? = null
    /**
     * Passed as the tag to acknowledgePurchase from onPurchasesUpdated and to verifySubscription
     * from reportPurchase; reportPurchase resets it to empty after each report.
     */
    var pendingTag: String = ""
    /** 待上报的产品 ID，上报成功后清空 */
    @Volatile
    var pendingProductId: String? = null
    @Volatile
    var purchaseInProgress = false
    @Volatile
    var lastPurchaseTime = 0L

    /**
     * Must be assigned before the first getReadyClient call, which hands it to
     * PlayStoreBilling.newClient; as a lateinit it throws UninitializedPropertyAccessException if
     * read earlier.
     */
    lateinit var application: SoApplication
    var tracker: Job? = null
    var pendingPayInfos: MutableList<PayInfo> = mutableListOf()
    /**
     * Built on first use; SupervisorJob keeps one failed launched task from cancelling the others,
     * and Dispatchers.IO keeps the billing work off the main thread.
     */
    internal val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * replay = 1 lets a collector that subscribes after restoreSubscriptions still receive the
     * latest restore result.
     */
    private val restoreFlow = MutableSharedFlow<Boolean>(replay = 1)
    /** The product details each [loadProductList] query found; the pay screens collect it. */
    internal val eventFlow = MutableSharedFlow<List<ProductDetails>>(replay = 1)
    /**
     * Holds the same MutableSharedFlow instance as eventFlow.
     */
    val eventFlowView = eventFlow
    /** The product details of the last [loadProductList] query. */
    var productList: List<ProductDetails> = emptyList()
    /** The third-party orders the backend's pay history last gave (QueryThirdPayHistoryCoroutine). */
    var thirdPayHistory: List<ThirdPayHistoryOrder>? = null

    /**
     * One minute in milliseconds.
     */
    const val TIMEOUT_MS = 60000L

    /**
     * 获取就绪的 BillingClient，若未连接则自动重新连接。
     *
     * @return BillingClient，连接失败时返回 null
     */
    internal suspend fun getReadyClient(): BillingClient? {
        val client = billingClient
        // A connected client is reused; otherwise a fresh client replaces the field, even when an
        // old one exists but is not ready.
        if (client != null && client.isReady) return billingClient
        return suspendCancellableCoroutine { cont ->
            try {
                billingClient = PlayStoreBilling.newClient(application, this@BillingManager)
                val c = billingClient!!
                c.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The isActive checks keep the listener from resuming a continuation
                            // that was already resumed or cancelled, since the listener can
                            // outlive the waiting coroutine.
                            if (cont.isActive) cont.resume(c)
                        } else {
                            if (cont.isActive) cont.resume(null)
                        }
                    }

                    // A later disconnect is not handled here; once isReady is false, the next
                    // getReadyClient call builds a new client.
                    override fun onBillingServiceDisconnected() {}
                })
            } catch (t: Throwable) {
                // Any failure while building or connecting gives null, which callers answer with
                // their own empty or false default.
                if (cont.isActive) cont.resume(null)
            }
        }
    }

    /**
     * 确认购买记录（未确认时发起 ACK）。
     *
     * @param purchase 购买记录
     * @param billingResult 购买回调结果
     * @param tag 来源标记
     * @return 是否已确认与响应码
     */
    suspend fun acknowledgePurchase(purchase: Purchase, billingResult: BillingResult, tag: String): Pair<Boolean, Int> {
        // Starts false and is passed to AcknowledgeCallback along with cont; the early returns
        // report its element unchanged.
        val acknowledged = Ref.BooleanRef()
        // Without a client the answer is (false, the response code that came in).
        val client = getReadyClient() ?: return Pair(acknowledged.element, billingResult.responseCode)
        return suspendCancellableCoroutine { cont ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // Only a purchased, not yet acknowledged purchase gets an acknowledge request,
                    // and the coroutine stays suspended until AcknowledgeCallback resumes cont.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        try {
                            client.acknowledgePurchase(params, AcknowledgeCallback(acknowledged, purchase, tag, cont))
                        } catch (t: Throwable) {
                            cont.resume(Pair(acknowledged.element, billingResult.responseCode))
                        }
                    } else {
                        // Both conditions already hold in this branch, so acked is true, and the
                        // purchase is kept in lastPurchase for later replacement flows.
                        val acked = purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                purchase.isAcknowledged
                        acknowledged.element = acked
                        lastPurchase = purchase
                        cont.resume(Pair(acked, billingResult.responseCode))
                    }
                }
                else -> {
                    // Pending or unspecified purchases are not acknowledged and report false.
                    cont.resume(Pair(acknowledged.element, billingResult.responseCode))
                }
            }
        }
    }

    /**
     * 解析 console 数组中的全部配置项（跳过 push 为空的项）。
     *
     * @param array console 数组
     * @return 配置项列表
     */
    fun parseConfigs(array: JSONArray?): List<ThirdPayHistoryOrder> {
        if (array == null) return emptyList()
        val list = ArrayList<ThirdPayHistoryOrder>()
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val id = obj.optString("push", "")
            // Entries with a blank push are dropped, but the array index i is kept, so the orders'
            // indexes can have gaps.
            if (id.isBlank()) continue
            val limits = obj.optString("limits", "")
            // A missing densities reads as 0.
            val densities = obj.optLong("densities", 0L)
            // parsePrice takes the first positive price-like field; for example
            // {"price":0,"amount":4.6} gives 5, because the zero price is skipped.
            list.add(ThirdPayHistoryOrder(parsePrice(obj), id, i, limits, densities))
        }
        return list
    }

    /**
     * 连接 BillingClient 并等待回调结果。
     *
     * @return 是否连接成功
     */
    suspend fun connectClient(): Boolean = suspendCancellableCoroutine { cont ->
        coroutineScope.launch {
            val client = billingClient
            // Uses the existing billingClient without creating one, so a null field counts as not
            // connected.
            cont.resume(client != null && startConnection(client))
        }
    }

    /**
     * 启动 BillingClient 连接。
     *
     * @return 是否连接成功
     */
    internal suspend fun startConnection(billingClient: BillingClient): Boolean =
        suspendCancellableCoroutine { cont ->
            try {
                // Resolves with the first setup result: true only for an OK response code.
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (cont.isActive) cont.resume(true)
                        } else {
                            if (cont.isActive) cont.resume(false)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
            } catch (t: Throwable) {
                // A throw from startConnection counts as a failed connection.
                cont.resume(false)
            }
        }

    /**
     * 上报购买结果；上报失败时回退到查询活跃订阅。
     *
     * @param productId 产品 ID
     * @param purchaseToken 购买凭证
     * @return 是否成功
     */
    suspend fun reportPurchase(productId: String, purchaseToken: String): Boolean {
        // The backend verifies the purchase token against the order createBilling made (pendingTag).
        val reported = suspendCancellableCoroutine<Boolean> { cont ->
            coroutineScope.launch { verifySubscription(pendingTag, purchaseToken, cont) }
        }
        // If the backend does not verify it, a subscription query decides. An exception there
        // counts as false.
        val success = reported || runCatching { queryActiveSubscription("report_fallback") }.getOrDefault(false)
        // Cleared after every report, successful or not, so the next purchase starts without the
        // old tag.
        pendingTag = ""
        // The snackbar task is queued at most once per pending product: a success clears
        // pendingProductId, so a repeated report for the same ID skips it, and a report for a
        // different ID leaves the pending one in place.
        if (success && productId.isNotBlank() && productId == pendingProductId) {
            pendingProductId = null
            OperationSnackbarStore.enqueueTask(productId, "purchase", "gp")
        }
        return success
    }

    /**
     * 恢复已有交易（查询活跃订阅，经后端恢复并广播结果）。
     *
     * @return 是否存在活跃订阅
     */
    suspend fun restoreSubscriptions(): Boolean {
        // The store's newest subscription is restored through the backend, which answers the VIP expiry.
        val active = verifyVipWithDataBase()
        // The result is emitted on restoreFlow before cont resumes, so collectors see it no later
        // than the caller gets its return value.
        return suspendCancellableCoroutine { cont ->
            coroutineScope.launch {
                restoreFlow.emit(active)
                cont.resume(active)
            }
        }
    }

    /**
     * 查询用户订阅状态。
     *
     * @param tag 来源标记
     * @return 是否活跃
     */
    suspend fun queryActiveSubscription(tag: String): Boolean {
        val client = getReadyClient() ?: return false
        return suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            client.queryPurchasesAsync(params) { result, purchases ->
                val purchase = purchases.lastOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (result.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
                    cont.resume(false)
                } else {
                    // acknowledgePurchase suspends, so it runs in a coroutine launched from the
                    // callback; its acknowledged flag is the answer, and an already acknowledged
                    // subscription also sets lastPurchase.
                    coroutineScope.launch {
                        cont.resume(acknowledgePurchase(purchase, result, tag).first)
                    }
                }
            }
        }
    }

    /**
     * 在协程作用域中查询单个产品详情。
     *
     * @param productId 产品 ID
     * @return 产品详情列表
     */
    suspend fun queryProduct(productId: String): List<ProductDetails> =
        suspendCancellableCoroutine { cont ->
            coroutineScope.launch {
                // queryProductById connects and queries on the IO scope, and the result is passed
                // back through cont.
                cont.resume(queryProductById(productId))
            }
        }

    /**
     * 查询产品详情列表（优先返回缓存）。
     *
     * @return 产品详情列表
     */
    suspend fun loadProducts(): List<ProductDetails> {
        // After one query, its list, even an empty one, comes from cachedProducts without asking
        // the store again.
        cachedProducts?.let { return it }
        return suspendCancellableCoroutine { cont ->
            coroutineScope.launch {
                val products = queryAllProducts()
                cachedProducts = products
                cont.resume(products)
            }
        }
    }

    /**
     * 根据远程配置、历史配置和回退配置查询全部订阅产品详情。
     *
     * @return 产品详情列表
     */
    suspend fun queryAllProducts(): List<ProductDetails> {
        val client = getReadyClient() ?: return ArrayList()
        val payInfos = ArrayList<PayInfo>()
        // Each SKU of the current remote group becomes a PayInfo; with no group the list stays
        // empty, and that empty list is still stored.
        RemoteAdConfigStore.currentGroup()?.sku?.products?.forEach { item ->
            payInfos.add(PayInfo(item.sku.id, item.sku.plan, item.sku.period, item.sku.offer, item.default))
        }
        // loadProductList reads this stored list later instead of rebuilding it.
        PayInfoStore.remotePayInfos = payInfos
        // Remote entries come first, then legacy and fallback ones; distinct keeps the first
        // occurrence of each ID, so ID lists [a, b], [b] and [c] query a, b and c once each.
        val productList = sequenceOf(payInfos, PayInfoStore.legacyConfigs(), PayInfoStore.fallbackProducts())
            .flatten()
            .map { it.id }
            .distinct()
            .onEach { Log.d("BillingManager", "query product: $it") }
            .map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            .toList()
        // With no IDs at all, the store is not called.
        if (productList.isEmpty()) return ArrayList()
        return suspendCancellableCoroutine { cont ->
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            try {
                client.queryProductDetailsAsync(params) { result, products ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (cont.isActive) cont.resume(products.productDetailsList)
                    } else {
                        // A non-OK response gives an empty list, the same as a throw from
                        // queryProductDetailsAsync.
                        if (cont.isActive) cont.resume(ArrayList())
                    }
                }
            } catch (t: Throwable) {
                cont.resume(ArrayList())
            }
        }
    }

    /**
     * Queries the same products as [queryAllProducts] through [ProductDetailsCallback], which keeps
     * them in [productList] and the product caches and emits them on [eventFlowView].
     *
     * @return 产品详情列表
     */
    suspend fun loadProductList(): List<ProductDetails> {
        val client = getReadyClient() ?: return ArrayList()
        // Takes whatever PayInfoStore.remotePayInfos currently holds rather than reading the
        // remote group again.
        val productList = sequenceOf(PayInfoStore.remotePayInfos, PayInfoStore.legacyConfigs(), PayInfoStore.fallbackProducts())
            .flatten()
            .map { it.id }
            .distinct()
            .map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            .toList()
        if (productList.isEmpty()) return ArrayList()
        // The coroutine resumes only when ProductDetailsCallback resumes cont, and no try/catch
        // wraps this call, so a throw from queryProductDetailsAsync reaches the caller.
        return suspendCancellableCoroutine { cont ->
            client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                ProductDetailsCallback(cont)
            )
        }
    }

    /**
     * The third-party orders of the backend's pay history (QueryThirdPayHistoryCoroutine), kept in
     * [thirdPayHistory].
     */
    suspend fun loadThirdPayHistory(): List<ThirdPayHistoryOrder> =
        suspendCancellableCoroutine<List<Any>> { cont ->
            coroutineScope.launch { QueryThirdPayHistoryCoroutine(cont).run() }
        }.filterIsInstance<ThirdPayHistoryOrder>()

    /** True while [verifyVipWithDataBase] runs; the home screen starts no second one meanwhile. */
    @Volatile
    var isServerVerifying = false
    /** When the home screen last started [verifyVipWithDataBase] (device clock, ms). */
    @Volatile
    var lastServerRequestTime = 0L
    /** The least time between two of the home screen's verifications (ms). */
    const val serverRequestInterval = 5 * 60 * 1000L

    /**
     * Re-verifies the newest subscription purchase with the backend (latestPurchaseLambda), which
     * stores the VIP expiry it answers.
     *
     * @return 是否已订阅
     */
    suspend fun verifyVipWithDataBase(): Boolean {
        // The finally clears isServerVerifying on every exit: when there is no client, when the
        // backend answers, or when something throws.
        try {
            val client = getReadyClient() ?: return false
            return suspendCancellableCoroutine { cont ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                // latestPurchaseLambda gets the query result, the purchases, cont and the "verify"
                // tag, and the answer arrives only when it resumes cont.
                client.queryPurchasesAsync(params) { result, purchases ->
                    coroutineScope.launch { latestPurchaseLambda(result, purchases, cont, "verify") }
                }
            }
        } finally {
            isServerVerifying = false
        }
    }

    /**
     * 通过 productId + SUBS 类型查询 ProductDetails。
     *
     * @param id 产品 ID
     * @return 产品详情列表
     */
    suspend fun queryProductById(id: String): List<ProductDetails> {
        val client = getReadyClient() ?: return ArrayList()
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        // Builds a single-product request for the given ID as a subscription.
        if (productList.isEmpty()) return ArrayList()
        return suspendCancellableCoroutine { cont ->
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            try {
                client.queryProductDetailsAsync(params) { result, products ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (cont.isActive) cont.resume(products.productDetailsList)
                    } else {
                        // A non-OK response or a throw from the call gives an empty list.
                        if (cont.isActive) cont.resume(emptyList())
                    }
                }
            } catch (t: Throwable) {
                cont.resume(ArrayList())
            }
        }
    }

    /**
     * 拉起购买流程；已有订阅时按升降级方式替换旧订阅。
     *
     * @param activity 当前页面
     * @param productDetails 商品详情
     * @param offerDetails 订阅优惠
     * @return 购买流程结果
     */
    suspend fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails
    ): BillingResult {
        // Without a remembered purchase a plain new purchase is started; otherwise the old
        // purchase token is handed over for replacement.
        if (lastPurchase == null) return launchNewPurchase(activity, productDetails, offerDetails)
        // The replacement uses Play's WITHOUT_PRORATION mode and marks the offer as personalized,
        // unlike launchNewPurchase, which passes false.
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails.offerToken)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(lastPurchase!!.purchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                    .build()
            )
            .setIsOfferPersonalized(true)
            .build()
        // The client is fetched only after the params are built; if none connects, an ERROR result
        // is returned and no UI is shown.
        val client = getReadyClient()
            ?: return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
        // launchBillingFlow opens the Play purchase screen, so it runs on the main thread; its
        // result only says whether the flow started, and the purchase itself arrives in
        // onPurchasesUpdated.
        return withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
    }

    /**
     * 根据缓存的产品和优惠拉起购买流程。
     *
     * @param activity 当前页面
     * @param product 缓存的产品
     * @param offer 缓存的优惠
     * @return 购买流程结果
     */
    suspend fun launchCachedPurchaseFlow(activity: Activity, product: CachedProduct, offer: CachedOffer): BillingResult {
        // Cached entries hold only IDs and tokens, so the live ProductDetails from
        // LatestProductStore is needed to launch; a missing product, or no offer with the cached
        // token, returns an ERROR result with a debug message.
        val productDetails = LatestProductStore.getByProductId(product.productId)
            ?: return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("ProductDetails not found")
                .build()
        val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull { it.offerToken == offer.offerToken }
            ?: return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("SubscriptionOfferDetails not found")
                .build()
        // From here on it matches launchPurchaseFlow: a new purchase without lastPurchase,
        // otherwise a personalized replacement of the old token.
        if (lastPurchase == null) return launchNewPurchase(activity, productDetails, offerDetails)
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails.offerToken)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(lastPurchase!!.purchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                    .build()
            )
            .setIsOfferPersonalized(true)
            .build()
        val client = getReadyClient()
            ?: return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
        return withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
    }

    /**
     * 拉起新订阅的购买流程。
     *
     * @param activity 当前页面
     * @param productDetails 商品详情
     * @param offerDetails 订阅优惠
     * @return 购买流程结果
     */
    suspend fun launchNewPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails
    ): BillingResult {
        val productParams = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerDetails.offerToken)
                .build()
        )
        // No SubscriptionUpdateParams, so Play treats this as a new subscription.
        val params = BillingFlowParams.newBuilder()
            .setIsOfferPersonalized(false)
            .setProductDetailsParamsList(productParams)
            .build()
        val client = getReadyClient()
            ?: return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
        return withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
    }

    /**
     * 设置购买回调（UI 层注册，生命周期感知）。
     *
     * @param owner 关联的生命周期
     * @param listener 购买回调
     */
    fun setPurchaseListener(owner: LifecycleOwner, listener: Function3<Boolean, Int, Any?, Unit>) {
        // Each call overwrites the single callback and adds another observer carrying this
        // listener to owner's lifecycle.
        purchaseCallback = listener
        owner.lifecycle.addObserver(LifecycleHook(listener))
    }

    /**
     * 从 console 数组中匹配指定 productId、未过期且 densities 最大的配置。
     *
     * @param targetProductId 目标产品 ID
     * @param jsonObject 远程配置 JSON 对象
     * @return 最佳配置项，无匹配返回 null
     */
    fun findBestConfig(targetProductId: String, jsonObject: JSONObject): ThirdPayHistoryOrder? {
        val array = jsonObject.optJSONArray("console") ?: return null
        var bestTime = 0L
        var best: ThirdPayHistoryOrder? = null
        // The device clock is shifted by the stored NTP offset before expiry times are compared.
        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val alter = obj.optString("push", "")
            val endTime = obj.optLong("densities", 0L)
            // An entry wins when push equals the product ID and densities is both in the future
            // and later than the best so far; for example, with now = 1000 and matching densities
            // 900, 1500 and 1200, the 1500 entry is returned.
            if (alter == targetProductId && endTime > now && endTime > bestTime) {
                bestTime = endTime
                // The index stored is the entry's position in the console array.
                best = ThirdPayHistoryOrder(parsePrice(obj), alter, i, obj.optString("limits", ""), endTime)
            }
        }
        return best
    }

    /**
     * 计算所有匹配套餐中优惠阶段相对常规价格的最大折扣（按天折算），如 "40%"。
     *
     * @param products 商品详情列表
     * @param payInfos 套餐配置列表
     * @return 折扣百分比文本
     */
    fun maxDiscountPercent(products: List<ProductDetails>, payInfos: List<PayInfo>): String {
        // Either input empty gives "0%" at once, the same text as when no offer matches.
        if (products.isEmpty() || payInfos.isEmpty()) return "0%"
        val detailsById = products.associateBy { it.productId }
        var maxPercent = 0
        for (info in payInfos) {
            val details = detailsById[info.id] ?: continue
            val offers = details.subscriptionOfferDetails ?: continue
            for (offer in offers) {
                // An offer must have the PayInfo's base plan, and must also have its offer ID only
                // when the PayInfo names one; a blank info.offer accepts every offer of that plan.
                if (offer.basePlanId != info.plan || (info.offer.isNotBlank() && offer.offerId != info.offer)) continue
                val phases = offer.pricingPhases.pricingPhaseList
                if (phases.isEmpty()) continue
                // 最后一个阶段为常规价格，其余为优惠阶段
                val regular = phases.last()
                // Zero or negative regular prices are skipped, since regularDaily is the divisor
                // below.
                if (regular.priceAmountMicros <= 0L) continue
                // coerceAtLeast(1) divides by one day when periodDays returns 0 for an unparsable
                // period.
                val regularDaily = regular.priceAmountMicros.toDouble() / periodDays(regular.billingPeriod).coerceAtLeast(1)
                // The cheapest daily intro phase is compared; an offer with only the regular phase
                // has no intro and is skipped. For example, a regular 30,000,000 micros per P1M is
                // 1,000,000 a day, and an intro of 15,000,000 per P1M is 500,000 a day, giving
                // 50%.
                val introDaily = phases.dropLast(1).minOfOrNull {
                    it.priceAmountMicros.toDouble() / periodDays(it.billingPeriod).coerceAtLeast(1)
                } ?: continue
                // An intro that costs more per day than the regular price gives a negative ratio,
                // which is clamped to 0.
                val ratio = ((regularDaily - introDaily) / regularDaily).coerceAtLeast(0.0)
                val percent = (ratio * 100).roundToInt().coerceIn(0, 100)
                if (percent > maxPercent) maxPercent = percent
            }
        }
        return "$maxPercent%"
    }

    /**
     * 将 ISO-8601 周期（如 P1M、P1Y、P1W3D）换算为天数（月按 30 天、年按 365 天）。
     *
     * @param period 周期字符串
     * @return 天数，无法解析返回 0
     */
    internal fun periodDays(period: String): Int {
        // matchEntire needs the whole string to be P followed by optional Y, M, W and D parts in
        // that order; anything else, such as "PT1H", gives 0, and a bare "P" matches but also
        // gives 0.
        val match = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(period) ?: return 0
        // Optional groups that did not match come back as empty strings, which toIntOrNull turns
        // into 0.
        val years = match.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
        val months = match.groupValues.getOrNull(2)?.toIntOrNull() ?: 0
        val weeks = match.groupValues.getOrNull(3)?.toIntOrNull() ?: 0
        val days = match.groupValues.getOrNull(4)?.toIntOrNull() ?: 0
        // For example P1W3D = 7 + 3 = 10 days, P3M = 90 and P1Y = 365.
        return weeks * 7 + (months * 30 + years * 365) + days
    }

    /**
     * 从 JSONObject 中提取价格数值（逐级检测 key 回退）。
     *
     * @param obj JSONObject
     * @return 四舍五入后的价格，未找到返回 0
     */
    private fun parsePrice(obj: JSONObject): Int {
        // Keys are tried in this order; a key that is present but zero, negative or non-numeric
        // (optDouble then gives 0.0) falls through to the next.
        for (key in arrayOf("price", "amount", "paid_price", "paid_amount", "pay_price", "total", "value1", "value", "money")) {
            if (obj.has(key)) {
                val v = obj.optDouble(key, 0.0)
                // roundToInt rounds to the nearest whole number, so 9.99 gives 10 and 4.5 gives 5.
                if (v > 0) return v.roundToInt()
            }
        }
        return 0
    }

    /**
     * 处理购买更新回调：有购买记录时逐个确认，否则直接回调失败。
     *
     * @param billingResult BillingResult
     * @param purchases purchase 列表
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Purchases are acknowledged one after another in one launched coroutine, and the callback
        // fires once after all of them.
        if (!purchases.isNullOrEmpty()) {
            var confirmed: Purchase? = null
            coroutineScope.launch {
                // The reported outcome is that of the last purchase in the list, while confirmed
                // is the last purchase that was acknowledged, so the two can differ.
                var outcome = Pair(false, billingResult.responseCode)
                for (purchase in purchases) {
                    // pendingTag is read when each purchase is acknowledged, not when the update
                    // arrived.
                    outcome = acknowledgePurchase(purchase, billingResult, pendingTag)
                    if (outcome.first) confirmed = purchase
                }
                // Runs on the IO scope's thread, so a listener that touches views must switch to
                // the main thread itself.
                purchaseCallback?.invoke(outcome.first, outcome.second, confirmed)
            }
            return
        }
        // 用户取消或支付失败
        purchaseCallback?.invoke(false, billingResult.responseCode, null)
    }
}
