package subscription.vip

import android.app.Activity
import app.async.AppPrefs
import app.billing.CreateOrderWithPmIdCoroutine
import app.dialogs.LoadingDialog
import app.dispatch.DispatchingLambda
import app.payment.analytics.PayEventBean
import app.payment.analytics.SubPlanManager
import app.util2.CommonHelpers
import com.pack.deeply.words.pages.bean.ProductInfoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The paywalls' purchase of a plan through the pay way chosen in the inline chooser: the order is
 * created on the server, its pay page opens in a custom tab, and the order status page follows
 * when the app comes back (SubPlanManager.cacheFlag / pendingOrder).
 */
class PayWallViewModel(val activity: Activity, private val scope: CoroutineScope) {

    private val loadingDialog by lazy { DispatchingLambda(this, 20)() as LoadingDialog }

    /** Creates the order for [product] paid by [mode] and opens its pay page; nothing without a product. */
    fun startPurchase(product: ProductInfoItem?, mode: Int, from: String, source: String) {
        if (product == null) return
        SubPlanManager.pendingOrder = PayEventBean(product.skuId, from, source, product.currPrice, mode)
        loadingDialog.show()
        scope.launch {
            val url = runCatching {
                coroutineScope {
                    suspendCancellableCoroutine<String> { cont ->
                        launch(Dispatchers.IO) {
                            CreateOrderWithPmIdCoroutine(
                                AppPrefs.getUserId(),
                                product.skuId,
                                SubPlanManager.payMethodName(mode),
                                cont
                            ).run()
                        }
                    }
                }
            }.getOrDefault("")
            loadingDialog.dismiss()
            if (url.isNotEmpty() && !activity.isFinishing) {
                with(CommonHelpers) { activity.openCustomTab(url) }
            }
        }
    }

    /** The same purchase under the name the upgrade and premium screens call. */
    fun purchase(product: ProductInfoItem?, mode: Int, from: String, source: String) =
        startPurchase(product, mode, from, source)
}
