package app.ads

import android.os.Bundle
import app.adplace.AdFormat

/**
 * 多模式 **ad_type** Bundle 构建者（让带 ad_type 的多个事件把字段写到 Bundle）。
 *
 * 根据传入的 mode 选择要填入的字段。
 *   mode=0：ad_type、ad_source。
 *   mode=1：ad_type、ad_id。
 */
internal class AdTypeBundleBuilder(
    private val adType: AdFormat,    //  ad_type
    private val adSource: String,    //  adSource / adId
    private val mode: Int
) : (Bundle) -> Unit {
    override fun invoke(p: Bundle) {
        // Any mode other than 0 writes ad_id instead of ad_source.
        when (mode) {
            0 -> {
                p.putString("ad_type", adType.value)
                p.putString("ad_source", AdEventLogger.lastSegment(adSource))
            }

            else -> {
                p.putString("ad_type", adType.value)
                // In this mode the adSource field holds the ad id and is written unchanged,
                // without lastSegment.
                p.putString("ad_id", adSource)
            }
        }

    }
}
