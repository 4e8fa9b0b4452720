/*
 * Callback that fills an analytics Bundle for a third-party order-create attempt. It writes the
 * call outcome, error details, retry count and batch. It also writes the order's sku, page,
 * source, price and pay method, plus the current combo group and version.
 */
package app.payment.analytics

import android.os.Bundle
import app.async.AppPrefs
import app.locale.DomainRegistry
import app.network.RemoteConfigUtils

class OrderCreateBundler(
    val result: String,
    val errorCode: String,
    val errorMsg: String,
    val event: PayEventBean,
    val domain: String,
    val retryCount: Int,
    val batch: String,
) : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
            p1.putString("result", result)
            p1.putString("error_code", errorCode)
            p1.putString("error_msg", errorMsg)
            p1.putString("skuid", event.skuId)
            p1.putString("sourcepage", event.pageSource)
            p1.putString("source", event.source)
            p1.putInt("value1", event.price)
            p1.putString("pay_method", SubPlanManager.payMethodName(event.payType))
            p1.putString("AB_group", AppPrefs.currComboType)
            p1.putString("version", AppPrefs.getCurrComboConfigVersion())
            // An empty domain falls back to RemoteConfigUtils.pickBaseUrl() before labelling, and
            // no exception here is caught.
            p1.putString("domain", DomainRegistry.labelFor(domain.ifEmpty { RemoteConfigUtils.pickBaseUrl() }))
            p1.putInt("retry", retryCount)
            p1.putString("batch", batch)
        }
}
