/*
 * Callback that fills an analytics Bundle for one of four pay events, chosen by kind: plan
 * selection, pay result, query result, or any other value for a manual return. Every branch writes
 * the order's sku, page, source, price and pay method name plus the combo group. The branches
 * differ only in the extra keys they add.
 */
package app.payment.analytics

import android.os.Bundle
import app.async.AppPrefs
import app.network.RemoteConfigUtils
import app.locale.DomainRegistry

class PayEventBundler(val kind: Int, val event: PayEventBean) : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
            when (kind) {
                // Selection also adds the combo config version and a domain label for the current
                // base URL.
                KIND_PAY_SELECT -> {
                    p1.putString("skuid", event.skuId)
                    p1.putString("sourcepage", event.pageSource)
                    p1.putString("source", event.source)
                    p1.putInt("value1", event.price)
                    p1.putString("pay_method", SubPlanManager.payMethodName(event.payType))
                    p1.putString("AB_group", AppPrefs.currComboType)
                    p1.putString("version", AppPrefs.getCurrComboConfigVersion())
                    // Any failure in picking or labelling the base URL is swallowed and reported
                    // as an empty domain.
                    val o1 = runCatching { DomainRegistry.labelFor(RemoteConfigUtils.pickBaseUrl()) }.getOrElse { "" }
                    p1.putString("domain", o1)
                }
                // The result is fixed to success and fail_reason to an empty string, whatever the
                // event holds.
                KIND_PAY_RESULT -> {
                    p1.putString("result", "success")
                    p1.putString("fail_reason", "")
                    p1.putString("skuid", event.skuId)
                    p1.putString("sourcepage", event.pageSource)
                    p1.putString("source", event.source)
                    p1.putInt("value1", event.price)
                    p1.putString("pay_method", SubPlanManager.payMethodName(event.payType))
                    p1.putString("AB_group", AppPrefs.currComboType)
                    p1.putString("version", AppPrefs.getCurrComboConfigVersion())
                }
                KIND_QUERY_RESULT -> {
                    p1.putString("skuid", event.skuId)
                    p1.putString("sourcepage", event.pageSource)
                    p1.putString("source", event.source)
                    p1.putInt("value1", event.price)
                    p1.putString("pay_method", SubPlanManager.payMethodName(event.payType))
                    p1.putString("AB_group", AppPrefs.currComboType)
                    p1.putString("version", AppPrefs.getCurrComboConfigVersion())
                }
                else -> {
                    // The fallback branch tags the event as a manual return and, unlike the other
                    // branches, writes no version key.
                    p1.putString("return_type", "manual")
                    p1.putString("skuid", event.skuId)
                    p1.putString("sourcepage", event.pageSource)
                    p1.putString("source", event.source)
                    p1.putInt("value1", event.price)
                    p1.putString("pay_method", SubPlanManager.payMethodName(event.payType))
                    p1.putString("AB_group", AppPrefs.currComboType)
                }
            }
        }

    /**
     * These constants are private, so callers outside this class must pass the raw ints 0, 1 or 2.
     * Any other int selects the manual-return branch.
     */
    private companion object {
        const val KIND_PAY_SELECT = 0
        const val KIND_PAY_RESULT = 1
        const val KIND_QUERY_RESULT = 2
    }
}
