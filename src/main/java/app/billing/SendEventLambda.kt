package app.billing

import android.os.Bundle
import org.json.JSONObject

/**
 * 发送分析事件 Lambda
 *
 * 由调用方配置 Bundle，将 description 与 Bundle 中的字段写入 JSON 后交给 sender 发送。
 *
 * @param bundleConfig Bundle 配置 Lambda，可空
 * @param description 事件描述，写入 JSON 的 "randy" 字段
 * @param sender 事件端点
 */
suspend fun sendEventLambda(
    bundleConfig: ((Bundle) -> Any?)?,
    description: String,
    sender: EventSink
) {
    val bundle = Bundle()
    // With a null config only "randy" is sent.
    bundleConfig?.invoke(bundle)
    val requestJson = JSONObject()
    requestJson.put("randy", description)
    val keys = bundle.keySet()
    // Keys are copied after "randy", so a "randy" key in the Bundle replaces the description.
    for (key in keys) {
        requestJson.put(key, bundle.get(key))
    }
    val param = arrayOf(requestJson)
    sender.sendEvents(param)
}
