package app.billing

import android.os.Bundle

/**
 * 账单来源事件 Bundle 配置 Lambda
 *
 * 按 source 标签向 Bundle 写入 "billsource"。
 *
 * @param source 账单来源标签
 */
class BillSourceEvent(private val source: String) : (Bundle) -> Unit {

    /** 将账单来源写入分析事件 Bundle 的 "billsource" */
    override fun invoke(bundle: Bundle) {
        // sendEventLambda copies every Bundle key, so this becomes a "billsource" field in the
        // event JSON.
        bundle.putString("billsource", source)
    }
}
