package app.ads

import android.os.Bundle
import app.adplace.AdFormat

/**
 * 多模式 **ad_type** Bundle 构建者（让带 ad_type 的多个事件把字段写到 Bundle）。
 *
 * 根据传入的 mode 选择要填入的字段。
 *   mode=0：ad_type、type、ad_source。
 *   mode=1：ad_type、ad_id、type（"error:" + 错误信息）。
 */
internal class AdErrorBundleBuilder(
    private val adType: AdFormat,         // ad_type
    private val adId: String?,            // type / adId
    private val errorJson: String?,       // adSource / error
    private val mode: Int
) : (Bundle) -> Unit {

    override fun invoke(p: Bundle) {
        if (mode == 0) {
            p.putString("ad_type", adType.value)
            p.putString("type", adId)
            // In mode 0, adId holds the type and errorJson holds the ad source, which is shortened
            // by lastSegment.
            p.putString("ad_source", AdEventLogger.lastSegment(errorJson))
        } else {
            p.putString("ad_type", adType.value)
            p.putString("ad_id", adId)
            // String templating turns a null errorJson into "error:null".
            p.putString("type", "error:$errorJson")
        }

    }
}
