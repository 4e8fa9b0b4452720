/*
 * Connects two callback APIs to a single coroutine continuation: Play Billing product-detail
 * queries and OkHttp calls. Each callback checks isActive first, so a continuation that was
 * already cancelled or resumed is not resumed again.
 */
package app.billing

import app.async.NetUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeCallback(val continuation: CancellableContinuation<Any?>) : ProductDetailsResponseListener,
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, queryResult: QueryProductDetailsResult) {
        val productDetailsList = queryResult.productDetailsList
        for (productDetails in productDetailsList) {
        }
        if (continuation.isActive) {
            // A non-OK billing code still resumes normally, but with an empty list. Callers
            // therefore see no products instead of getting an exception.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The products are copied into a new ArrayList before they are passed to the
                // continuation.
                NetUtils.resumeSafely<Any?>(continuation, ArrayList(productDetailsList))
            } else {
                NetUtils.resumeSafely<Any?>(continuation, ArrayList<ProductDetails?>())
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (continuation.isActive) {
            // The continuation now owns the Response and must close it.
            continuation.resume(response)
        } else {
            // Nothing will consume this response, so it is closed here to free its connection. Any
            // error while closing is ignored.
            runCatching { response.close() }
        }
    }
}
