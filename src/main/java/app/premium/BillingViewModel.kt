/*
 * Backs the premium screens. productPair looks up one subscription offer. createBilling asks the
 * server to open a billing record and keeps the returned tag in BillingManager.pendingTag,
 * clearing it whenever the call does not succeed. restorePurchases and purchase run BillingManager
 * flows while stateLiveData is true.
 */
package app.premium

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.async.CodecUtils
import app.async.NetUtils
import app.billing.BillingManager
import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BillingViewModel : ViewModel() {

    /**
     * The 4K year offer the hub's pay screens sell (vip_year_a, base plan vip-year, offer year50off,
     * as PremiumPriceLoader2 picks it), emitted once it is found.
     */
    val productPair = flow {
        // The flow ends without emitting when the query returns no product, and also when no offer
        // matches both ids.
        val product = BillingManager.queryProductById("vip_year_a").firstOrNull() ?: return@flow
        product.subscriptionOfferDetails?.find { it.basePlanId == "vip-year" && it.offerId == "year50off" }
            ?.let { emit(product to it) }
    }
    val stateLiveData = MutableLiveData(false)

    /**
     * Posts {"product_id": productId} on the IO dispatcher and passes the outcome to invoke, which
     * therefore runs on an IO thread, not the main thread.
     */
    fun createBilling(productId: String, invoke: suspend (Boolean) -> Unit) {
        val payload = buildMap { put("product_id", productId) }
        val reqBodyJson = Gson().toJson(payload)
        viewModelScope.launch(Dispatchers.IO) {
            // Cleared before the request, so a tag from an earlier attempt does not survive a
            // failed one.
            BillingManager.pendingTag = ""
            val st = PayAttemptState()
            val req = Request.Builder().apply {
                NetUtils.addHeaders(this)
                url("${RemoteConfigUtils.pickBaseUrl()}/api/p_create_billing/")
                val reqBody =
                    reqBodyJson.toRequestBody("application/json".toMediaType())
                post(reqBody)
            }.build()
            // Any exception or null response from sendWithRetry collapses to (-1, ""), which the
            // check below treats as failure.
            val (http, body) = runCatching {
                PayRetryRunner.sendWithRetry(req, "older", st)?.use {
                    val http = it.code
                    val raw = it.body?.string() ?: ""
                    http to raw
                }
            }.getOrNull() ?: (-1 to "")
            // Success needs HTTP 200, a gzip-decoded JSON body whose "trail" equals 14873, and a
            // non-empty "console"; e.g. 200 with trail 14873 but console "" gives false. A parse
            // error also gives false.
            val ok = try {
                if (http == 200) {
                    val o = JSONObject(CodecUtils.decodeGzipJson(body))
                    val isOk = o.optInt("trail") == 14873
                    val tag = o.optString("console")
                    if (isOk && tag.isNotEmpty()) {
                        BillingManager.pendingTag = tag
                        true
                    } else false
                } else false
            } catch (e: Throwable) {
                false
            }
            if (!ok) BillingManager.pendingTag = ""
            invoke(ok)
        }
    }

    /** Looks the active subscriptions up again; BillingManager's restore flow carries the result. */
    fun restorePurchases() {
        // stateLiveData is the screens' loading flag while the lookup runs.
        stateLiveData.value = true
        // viewModelScope runs on the main dispatcher, so value can be set directly here and after
        // the suspend call.
        viewModelScope.launch {
            BillingManager.restoreSubscriptions()
            stateLiveData.value = false
        }
    }

    /** Starts the Play purchase of a product and its offer, given as the pair the pay screens hold. */
    fun purchase(activity: Activity, pair: Pair<*, *>) {
        stateLiveData.value = true
        viewModelScope.launch {
            // pair.first must be a ProductDetails and pair.second a SubscriptionOfferDetails, as
            // productPair emits; any other types throw ClassCastException inside the coroutine.
            BillingManager.launchPurchaseFlow(
                activity,
                pair.first as ProductDetails,
                pair.second as ProductDetails.SubscriptionOfferDetails
            )
            stateLiveData.value = false
        }
    }
}
