package app.network

import app.pay.PayInfoStore
import com.pack.deeply.words.pages.bean.PayInfo

/**
 * The plans the pay pages offer: the current remote config group's pay infos, which PayInfoStore
 * holds as remotePayInfos (set by BillingManager.queryAllProducts).
 */
object PlanRepository {
    @JvmStatic
    val plans: List<PayInfo>
        get() = PayInfoStore.remotePayInfos
}
