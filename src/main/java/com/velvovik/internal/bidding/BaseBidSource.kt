package com.velvovik.internal.bidding

import android.content.res.Configuration
import com.velvovik.internal.OpenRtbWriter
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.NativeBidRequest
import com.velvovik.sdk.AdFormat
import java.util.UUID

/**
 * An OpenRTB bidder of one ad request: the body of its bid request is written field by field
 * through the write hooks, which each bidder extends with its own fields. [url] is the bidder's
 * endpoint and [timeoutSeconds] the time the auction may take (sent as tmax in milliseconds).
 */
abstract class BaseBidSource(
    @JvmField val instance: MediationInstance,
    @JvmField val adRequest: AdLoadRequest,
    @JvmField val url: String,
    @JvmField val timeoutSeconds: Int
) {

    /** The winning bid, once the bidder answered. */
    @JvmField
    var bidResponse: BidResponse? = null

    /** The bid token (signals) the network's SDK gave for this request, if any. */
    @JvmField
    var signal: String? = null

    /** Whether this bidder can take part in the auction of the request. */
    open fun isSupported(): Boolean = true

    /** Data the bid carries for the network's SDK to load it with; none by default. */
    open fun getSignalData(bid: BidResponse): String? = null

    /** The markup to load: the bid's adm, or the response body when the bid has none. */
    open fun prepareAdMarkup(bid: BidResponse, body: String): String =
        bid.json?.optString("adm")?.ifEmpty { null } ?: body

    /** Hands the winning price to the load request. */
    open fun applyBidExtras(request: AdLoadRequest, price: Double, currencyRate: Int) {
        request.costPerMille = price
    }

    /** The top-level fields of the request; the caller has opened the request object. */
    open fun writeBody(body: OpenRtbWriter) {
        body.name("id")
        body.value(UUID.randomUUID().toString())
        body.name("imp")
        body.open(1, "[")
        body.open(3, "{")
        writeImp(body)
        body.close(3, 5, "}")
        body.close(1, 2, "]")
        body.name("app")
        body.open(3, "{")
        writeApp(body)
        body.close(3, 5, "}")
        body.name("user")
        body.open(3, "{")
        writeUser(body)
        body.close(3, 5, "}")
        body.name("regs")
        body.open(3, "{")
        body.name("ext")
        body.open(3, "{")
        writeRegsExt(body)
        body.close(3, 5, "}")
        body.close(3, 5, "}")
        body.name("tmax")
        body.value(timeoutSeconds * 1000)
    }

    /** The fields of the one imp: its unit, then the banner, native or full-screen part. */
    open fun writeImp(imp: OpenRtbWriter) {
        imp.name("id")
        imp.value("1")
        imp.name("tagid")
        imp.value(adRequest.unitId)
        when {
            adRequest.format.isAdView() -> {
                imp.name("banner")
                imp.open(3, "{")
                writeBanner(adRequest.getAsBannerRequest(), imp)
                imp.close(3, 5, "}")
            }
            adRequest.format == AdFormat.NATIVE -> writeNative(adRequest, imp)
            else -> writeFullscreenImp(imp)
        }
        imp.name("secure")
        imp.value(1)
        writeSiteExt(imp)
    }

    /** A full-screen imp: instl and a banner of the screen's size. */
    open fun writeFullscreenImp(imp: OpenRtbWriter) {
        imp.name("instl")
        imp.value(1)
        imp.name("banner")
        imp.open(3, "{")
        writeScreenSize(isLandscape(), imp)
        imp.close(3, 5, "}")
    }

    /** The banner's size. */
    open fun writeBanner(request: BannerRequestSource, banner: OpenRtbWriter) {
        val size = (request as? BannerRequest)?.bannerSize ?: return
        banner.name("w")
        banner.value(size.width)
        banner.name("h")
        banner.value(size.height)
    }

    open fun writeNative(request: NativeBidRequest, imp: OpenRtbWriter) {
        imp.name("native")
        imp.open(3, "{")
        imp.name("ver")
        imp.value("1.2")
        imp.close(3, 5, "}")
    }

    /** Fields a bidder adds to the imp after the base ones; none by default. */
    open fun writeSiteExt(imp: OpenRtbWriter) {
    }

    /** The app's package and version. */
    open fun writeApp(app: OpenRtbWriter) {
        val context = ServiceRegistry.contextService.getContext()
        app.name("bundle")
        app.value(context.packageName)
        val version: String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        if (version != null) {
            app.name("ver")
            app.value(version)
        }
    }

    /** Fields of the user object; none by default. */
    open fun writeUser(user: OpenRtbWriter) {
    }

    /** Fields of regs.ext; none by default. */
    open fun writeRegsExt(ext: OpenRtbWriter) {
    }

    companion object {
        @JvmStatic
        fun isLandscape(): Boolean =
            ServiceRegistry.contextService.getContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE

        /** The size of a full-screen ad in the given orientation. */
        @JvmStatic
        fun writeScreenSize(landscape: Boolean, writer: OpenRtbWriter) {
            writer.name("w")
            writer.value(if (landscape) 480 else 320)
            writer.name("h")
            writer.value(if (landscape) 320 else 480)
        }
    }
}
