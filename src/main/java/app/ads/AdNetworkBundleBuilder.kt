/*
 * Builds Bundles for ad events and network probe reports from one set of untyped fields whose
 * meaning depends on mode. The secondary constructors fix mode 1 for an ad event with a reason and
 * mode 3 for a probe report. Modes 0 and 2 can only be reached by passing the mode to the primary
 * constructor. invoke casts each field back to the type its mode expects, so mixing the scene and
 * probe layouts throws ClassCastException.
 */
package app.ads

import android.os.Bundle
import app.adplace.AdFormat
import app.adplace.AdScene
import app.billing.NetStateReportContext
import app.billing.ProbeTiming
import kotlin.jvm.internal.Ref

/**
 * 广告事件所用的多模式 Bundle 构建者。
 *
 * 根据传入的 mode 选择要填入的字段：
 *   mode=0：position、ad_type（数字）、ad_source、ad_platform、ad_id。
 *   mode=1：同上，外加 reason。
 *   mode=2：ad_impress_lost，ad_type 为字符串。
 *   mode=3：网络探测的协议、网络、失败详情与各阶段耗时。
 */
internal class AdNetworkBundleBuilder(
    private val key: Any,          // scene / netStateContext
    private val adInfo: Any?,      // adFormat / probeUrl
    private val network: String,          // adSource / network
    private val platform: String,         // platform / failDetail
    private val adId: Any?,        // adId / timings
    private val mode: Int
) : (Bundle) -> Unit {

    constructor(
        context: NetStateReportContext,
        network: String,
        failDetail: String,
        probeUrl: Ref.ObjectRef<*>,
        timings: Ref.ObjectRef<*>
    ) : this(context, probeUrl, network, failDetail, timings, 3)

    constructor(adSource: String, platform: String, adId: String?, adFormat: AdFormat, scene: AdScene) :
        this(scene, adFormat, adSource, platform, adId, 1)

    override fun invoke(b: Bundle) {
        when (mode) {
            0 -> {
                b.putString("position", (key as AdScene).value)
                // ad_type is stored as an Int here, so the format's value must parse as a decimal
                // integer, or toInt throws NumberFormatException.
                b.putInt("ad_type", (adInfo as AdFormat).value.toInt())
                b.putString("ad_source", AdEventLogger.lastSegment(network))
                b.putString("ad_platform", platform)
                b.putString("ad_id", adId as String?)
            }

            // Writes the same fields as mode 0 plus reason, which this branch always sets to 0.
            1 -> {
                b.putInt("ad_type", (adInfo as AdFormat).value.toInt())
                b.putString("position", (key as AdScene).value)
                b.putString("ad_source", AdEventLogger.lastSegment(network))
                b.putString("ad_platform", platform)
                b.putString("ad_id", adId as String?)
                b.putInt("reason", 0)
            }

            2 -> {
                // ad_impress_lost
                b.putString("position", (key as AdScene).value)
                // Unlike modes 0 and 1, this branch stores the format value as a String and does
                // not parse it.
                b.putString("ad_type", (adInfo as AdFormat).value)
                b.putString("ad_source", AdEventLogger.lastSegment(network))
                b.putString("ad_platform", platform)
                b.putString("ad_id", adId as String?)
            }

            else -> {
                // Any mode other than 0 to 2 lands here. Both ObjectRef holders are read at invoke
                // time, so a value stored in them after construction but before invoke is the one
                // reported.
                val c = key as NetStateReportContext
                b.putString("protocol", c.protocol)
                b.putString("network", network)
                b.putString("selection_type", c.selectionType)
                b.putString("fail_detail", platform)
                b.putString("probe_url", (adInfo as Ref.ObjectRef<*>).element as String?)
                // The element must be a ProbeTiming or the cast throws ClassCastException.
                val t = (adId as Ref.ObjectRef<*>).element as ProbeTiming
                // Each timing is narrowed with toInt before it goes into the bundle.
                b.putInt("dns_ms", t.dnsMs.toInt())
                b.putInt("tcp_ms", t.tcpMs.toInt())
                b.putInt("tls_ms", t.tlsMs.toInt())
                b.putInt("ttfb_ms", t.ttfbMs.toInt())
                b.putInt("total_ms", t.totalMs.toInt())
            }

        }
    }
}
