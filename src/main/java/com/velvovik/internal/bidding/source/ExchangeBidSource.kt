/*
 * Builds parts of an OpenRTB bid request and reads parts of the bid response for one exchange bid
 * source, with the integer variant chosen at construction picking the shape of each part. Each
 * override checks variant and either writes its own JSON through OpenRtbWriter, defers to
 * BaseBidSource, or lets the base write first and then appends fields. Every write method emits
 * name/value pairs, so it must run while the caller has an object open. Each open inside it is
 * matched by a close in reverse order. State is read from the base (adRequest, signal,
 * bidResponse) and from ServiceRegistry (context, config, privacy, consent).
 */
package com.velvovik.internal.bidding.source

import app.util2.CommonHelpers
import com.velvovik.adapters.exchange.rendering.interstitial.InterstitialHelpers
import com.velvovik.internal.OpenRtbWriter
import com.velvovik.internal.bidding.BaseBidSource
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.NativeBidRequest
import com.velvovik.sdk.AdFormat
import kotlin.math.roundToInt

/**
 * Variants 0, 1 and 2 have their own branches in most methods, and 3 is tested by name only in
 * prepareAdMarkup and writeSiteExt. Any value other than 0, 1 or 2 takes the fallback path at the
 * end of each when-based method.
 */
class ExchangeBidSource(
    instance: MediationInstance,
    request: AdLoadRequest,
    bidFloor: String,
    bidFloorDivider: Int,
    @JvmField val variant: Int
) : BaseBidSource(instance, request, bidFloor, bidFloorDivider) {

    /**
     * Only variant 1 adds exchange extras to the load request, and it adds them before the base
     * extras run; every other variant goes straight to the base.
     */
    override fun applyBidExtras(request: AdLoadRequest, price: Double, currencyRate: Int) {
        if (variant != 1) {
            super.applyBidExtras(request, price, currencyRate)
            return
        }

        // With no bidResponse nothing is added. A bid without JSON still gets its loss URL
        // checked.
        bidResponse?.let { bid ->
            bid.json?.let { json ->
                request.putExtra(json.optInt("w"), "cas_exchange_w")
                request.putExtra(json.optInt("h"), "cas_exchange_h")
            }
            // The backslash keeps the AUCTION_LOSS macro as literal text instead of a Kotlin
            // string template. A null result stores no loss URL.
            bid.getParam("lurl", 0.0, 0.0, "\${AUCTION_LOSS}")?.let {
                request.putExtra(it, "cas_loss_url")
            }
        }

        super.applyBidExtras(request, price, currencyRate)
    }

    /**
     * Variant 0 reads the signal from ext.signaldata in the bid JSON and returns null if the JSON,
     * ext or key is absent. opt accepts any type, so a nested object comes back as its JSON text.
     */
    override fun getSignalData(bid: BidResponse): String? {
        if (variant != 0) return super.getSignalData(bid)

        return bid.json?.optJSONObject("ext")?.opt("signaldata")?.toString()
    }

    /**
     * Variant 0 always reports unsupported, whatever the base would say; other variants defer to
     * the base.
     */
    override fun isSupported(): Boolean {
        return if (variant == 0) false else super.isSupported()
    }

    /**
     * Variant 3 returns the markup unchanged and skips the base processing.
     */
    override fun prepareAdMarkup(bid: BidResponse, body: String): String {
        return if (variant == 3) body else super.prepareAdMarkup(bid, body)
    }

    /**
     * Writes the fullscreen parts of an imp object. Variants 0, 1 and 2 return early, and any
     * other variant falls through to the combined banner and video block below the when.
     */
    override fun writeFullscreenImp(writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                // Only the interstitial format sets the flag, so a rewarded request under variant
                // 0 sends instl 0.
                val interstitial = if (adRequest.format == AdFormat.INTERSTITIAL) 1 else 0
                writeIntField(writer, "instl", interstitial)
                return
            }

            // Variant 2 sends only a video object, sized to the screen in density-independent
            // units.
            2 -> {
                writeIntField(writer, "instl", 1)
                writer.name("video")
                writer.open(3, "{")
                writeStringList(writer, "mimes", "video/mp4", "video/3gpp", "video/webm", "video/mkv")
                val dm = ServiceRegistry.contextService.getContext().resources.displayMetrics
                // Pixels are divided by density and rounded, for example 1080 px at density 2.625
                // gives 411.43, which rounds to 411.
                writeIntField(writer, "w", (dm.widthPixels / dm.density).roundToInt())
                writeIntField(writer, "h", (dm.heightPixels / dm.density).roundToInt())
                writeIntField(writer, "minduration", 0)
                InterstitialHelpers.writeFieldSequence(writer, "maxduration", 90, "startdelay", 0)
                writeIntList(writer, "protocols", 2, 3, 5, 6)
                writeIntList(writer, "api", 1, 2, 4, 3, 5, 6, 7)
                InterstitialHelpers.writeFieldSequence(writer, "pos", 7, "placement", 5)
                writeIntField(writer, "linearity", 1)
                // Rewarded requests send a non-skippable video unless regulationState is 1. Every
                // other case allows a skip after the value 5.
                if (
                    adRequest.format == AdFormat.REWARDED
                    && ServiceRegistry.privacy.regulationState != 1
                ) {
                    writeIntField(writer, "skip", 0)
                } else {
                    InterstitialHelpers.writeFieldSequence(writer, "skip", 1, "skipafter", 5)
                }
                // ext is nested inside video, so the first close ends ext and the second ends
                // video.
                writer.name("ext")
                writer.open(3, "{")
                writeIntField(writer, "rewarded", if (adRequest.format == AdFormat.REWARDED) 1 else 0)
                writer.close(3, 5, "}")
                writer.close(3, 5, "}")
                return
            }

            // Variant 1 sends a video object with a companion for rewarded requests and a banner
            // object for every other fullscreen format.
            1 -> {
                writeIntField(writer, "instl", 1)
                val landscape = BaseBidSource.isLandscape()
                if (adRequest.format == AdFormat.REWARDED) {
                    writer.name("video")
                    writer.open(3, "{")
                    writeStringList(writer, "mimes", "video/mp4", "video/3gpp", "video/webm", "video/mkv")
                    writeIntList(writer, "protocols", 2, 5)
                    InterstitialHelpers.writeFieldSequence(writer, "pos", 7, "placement", 5)
                    InterstitialHelpers.writeFieldSequence(writer, "skip", 0, "playbackend", 1)
                    writeIntList(writer, "playbackmethod", 1)
                    writeIntField(writer, "linearity", 1)
                    writeIntList(writer, "delivery", 3)
                    BaseBidSource.writeScreenSize(landscape, writer)
                    writeIntField(writer, "maxbitrate", 2500)
                    writeIntField(writer, "minduration", 5)
                    writeIntField(writer, "maxduration", 60)
                    writeIntList(writer, "battr", 1, 2, 3, 4, 5, 8, 9, 10, 12, 13, 14, 17, 16)
                    writeIntList(writer, "companiontype", 1, 2, 3)
                    // companionad is an array holding one object. The three closes below end that
                    // object, the array and then video.
                    writer.name("companionad")
                    writer.open(1, "[")
                    writer.open(3, "{")
                    writeStringField(writer, "id", "1")
                    InterstitialHelpers.writeFieldSequence(writer, "pos", 7, "vcm", 1)
                    writeIntList(writer, "battr", 1, 2, 6, 7)
                    BaseBidSource.writeScreenSize(landscape, writer)
                    writer.close(3, 5, "}")
                    writer.close(1, 2, "]")
                    writer.close(3, 5, "}")
                } else {
                    // The helper opens the banner object and names pos. The bare value on the next
                    // line completes that field.
                    InterstitialHelpers.writeTripleFields(writer, "banner", 3, "{", "pos")
                    writer.value(7)
                    // The format array lists the non-landscape size first and the landscape size
                    // second. The banner's own size then follows the current orientation.
                    writer.name("format")
                    writer.open(1, "[")
                    writer.open(3, "{")
                    BaseBidSource.writeScreenSize(false, writer)
                    writer.close(3, 5, "}")
                    writer.open(3, "{")
                    BaseBidSource.writeScreenSize(true, writer)
                    writer.close(3, 5, "}")
                    writer.close(1, 2, "]")
                    BaseBidSource.writeScreenSize(landscape, writer)
                    writeApi(writer)
                    writeIntList(writer, "battr", 1, 2, 3, 4, 5, 8, 9, 10, 12, 14, 17)
                    writer.close(3, 5, "}")
                }
                return
            }
        }

        // The fallback writes both a banner and a video object into the same imp, each sized from
        // the current orientation.
        writeIntField(writer, "instl", 1)
        val landscape = BaseBidSource.isLandscape()
        writer.name("banner")
        writer.open(3, "{")
        writeStringList(writer, "mimes", "image/jpg", "image/gif", "text/html")
        BaseBidSource.writeScreenSize(landscape, writer)
        writer.name("format")
        writer.open(1, "[")
        writer.open(3, "{")
        BaseBidSource.writeScreenSize(landscape, writer)
        writer.close(3, 5, "}")
        writer.close(1, 2, "]")
        writeIntField(writer, "pos", 7)
        writeIntList(writer, "api", 5, 6, 7)
        writeIntField(writer, "vcm", 1)
        writer.close(3, 5, "}")
        writer.name("video")
        writer.open(3, "{")
        writeStringList(writer, "mimes", "video/mp4")
        BaseBidSource.writeScreenSize(landscape, writer)
        writeIntField(writer, "minduration", 5)
        writeIntField(writer, "maxduration", 120)
        writeIntField(writer, "linearity", 1)
        writeIntField(writer, "boxingallowed", 1)
        writeIntField(writer, "sequence", 1)
        writeIntField(writer, "skip", 1)
        writeIntField(writer, "pos", 7)
        writeIntField(writer, "placement", 5)
        writeIntList(writer, "protocols", 2, 5, 3, 6, 7, 8)
        writeIntList(writer, "delivery", 1)
        writeIntList(writer, "playbackmethod", 1, 2)
        writeIntList(writer, "api", 7)
        writeIntList(writer, "companiontype", 1, 2)
        writeIntList(writer, "battr", 1, 3, 5, 8, 9, 13)
        // The companion array holds one object with its own format array. The closes below end, in
        // order, the format object, the format array, the companion object, the companion array
        // and video.
        writer.name("companionad")
        writer.open(1, "[")
        writer.open(3, "{")
        writeStringField(writer, "id", "1")
        InterstitialHelpers.writeFieldSequence(writer, "pos", 7, "vcm", 1)
        writeIntList(writer, "api", 5, 6, 7)
        writeIntList(writer, "battr", 1, 3, 5, 6, 8, 9)
        BaseBidSource.writeScreenSize(landscape, writer)
        writer.name("format")
        writer.open(1, "[")
        writer.open(3, "{")
        BaseBidSource.writeScreenSize(landscape, writer)
        writer.close(3, 5, "}")
        writer.close(1, 2, "]")
        writer.close(3, 5, "}")
        writer.close(1, 2, "]")
        writer.close(3, 5, "}")
    }

    /**
     * Variants 0 and 2 add the same publisher object after the base app fields. Variant 1 also
     * adds an ext.cas version block. Any other variant uses pendingText as the publisher id.
     */
    override fun writeApp(writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                super.writeApp(writer)
                writer.name("publisher")
                writer.open(3, "{")
                val config = ServiceRegistry.config
                // Null config fields are left out, so the publisher object can be written empty.
                config.id?.let {
                    writeStringField(writer, "id", it)
                }
                config.name?.let {
                    writeStringField(writer, "name", it)
                }
                writer.close(3, 5, "}")
                return
            }

            1 -> {
                super.writeApp(writer)
                // The helper opens ext and names cas. The open below starts the cas object, and
                // the two closes end cas and then ext.
                InterstitialHelpers.writeTripleFields(writer, "ext", 3, "{", "cas")
                writer.open(3, "{")
                // The version string and numeric code describe the same release: 4.7.1 becomes
                // 4*100000 + 7*1000 + 1*100 = 407100. Keep them and displaymanagerver in
                // writeImp in step.
                writeStringField(writer, "ver", "4.7.1")
                writeIntField(writer, "code", 407100)
                writer.close(3, 5, "}")
                writer.close(3, 5, "}")
                writer.name("publisher")
                writer.open(3, "{")
                val config = ServiceRegistry.config
                config.id?.let {
                    writeStringField(writer, "id", it)
                }
                config.name?.let {
                    writeStringField(writer, "name", it)
                }
                writer.close(3, 5, "}")
                return
            }

            2 -> {
                super.writeApp(writer)
                writer.name("publisher")
                writer.open(3, "{")
                val config = ServiceRegistry.config
                config.id?.let {
                    writeStringField(writer, "id", it)
                }
                config.name?.let {
                    writeStringField(writer, "name", it)
                }
                writer.close(3, 5, "}")
                return
            }
        }

        super.writeApp(writer)
        writer.name("publisher")
        writer.open(3, "{")
        // The fallback writes no publisher name, and with a null pendingText the publisher object
        // stays empty.
        CommonHelpers.pendingText?.let {
            writeStringField(writer, "id", it)
        }
        writer.close(3, 5, "}")
    }

    /**
     * Adds variant-specific user fields after the base user fields.
     */
    override fun writeUser(writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                super.writeUser(writer)
                // Variant 0 nests the signal at data[0].segment[0].signal. The closes unwind
                // segment object, segment array, data object and data array.
                writer.name("data")
                writer.open(1, "[")
                writer.open(3, "{")
                writer.name("segment")
                writer.open(1, "[")
                writer.open(3, "{")
                writeStringField(writer, "signal", signal)
                writer.close(3, 5, "}")
                writer.close(1, 2, "]")
                writer.close(3, 5, "}")
                writer.close(1, 2, "]")
                return
            }

            2 -> {
                super.writeUser(writer)
                // buyeruid is written only when there is a signal. The ext object is written
                // either way.
                signal?.let {
                    writeStringField(writer, "buyeruid", it)
                }
                writer.name("ext")
                writer.open(3, "{")
                val privacy = ServiceRegistry.privacy
                // Consent is sent only when the privacy state is known. The TCF string wins, and
                // without it the value is "1" only for an explicit true, so false and null both
                // give "0".
                if (privacy.isConsentKnown()) {
                    val hasConsent = ServiceRegistry.consent.tcfConsentString
                        ?: if (privacy.getUserConsent(33) == true) {
                            "1"
                        } else {
                            "0"
                        }
                    writeStringField(writer, "consent", hasConsent)
                }
                writer.close(3, 5, "}")
                return
            }

            1 -> {
                super.writeUser(writer)
                // Variant 1 writes ext.consent only when a TCF string exists and has no fallback
                // value.
                ServiceRegistry.consent.tcfConsentString?.let {
                    InterstitialHelpers.writeTripleFields(writer, "ext", 3, "{", "consent")
                    writer.value(it)
                    writer.close(3, 5, "}")
                }
                return
            }
        }

        // The fallback always writes consent, without checking whether the privacy state is known,
        // and uses the same string-then-"1"/"0" rule as variant 2.
        super.writeUser(writer)
        val privacy = ServiceRegistry.privacy
        val hasConsent = ServiceRegistry.consent.tcfConsentString
            ?: if (privacy.getUserConsent(33) == true) "1" else "0"
        writeStringField(writer, "consent", hasConsent)
    }

    override fun writeSiteExt(writer: OpenRtbWriter) {
        // Variant 3 appends an ext object after the base site ext fields, carrying the placement
        // type and buyer-generated data.
        if (variant == 3) {
            super.writeSiteExt(writer)
            writer.name("ext")
            writer.open(3, "{")
            adRequest.format.label
                .lowercase()
                ?.let {
                    // placementType is the format label in lower case.
                    writeStringField(writer, "placementType", it)
                }
            writer.name("buyer_generated_request_data")
            writer.open(3, "{")
            // With a null signal the buyer_generated_request_data object is written empty.
            signal?.let {
                writeStringField(writer, "data", it)
            }
            writer.close(3, 5, "}")
            writer.close(3, 5, "}")
            return
        }

        super.writeSiteExt(writer)
    }

    override fun writeRegsExt(writer: OpenRtbWriter) {
        // Variant 0 replaces the base regs ext completely. The numeric consent needs a known state
        // and a non-null answer, while the TCF string is written whenever it exists.
        if (variant == 0) {
            val privacy = ServiceRegistry.privacy
            if (privacy.isConsentKnown()) {
                privacy.getUserConsent(33)?.let {
                    writeIntField(writer, "consent", if (it) 1 else 0)
                }
            }
            val tcf = ServiceRegistry.consent.tcfConsentString
            if (tcf != null) {
                writeStringField(writer, "tcf_consent_string", tcf)
            }
            return
        }

        super.writeRegsExt(writer)
    }

    /**
     * Writes the banner fields. Variants 0 and 1 cast the request to BannerRequest, so any other
     * BannerRequestSource there fails with a ClassCastException.
     */
    override fun writeBanner(request: BannerRequestSource, writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                // Variant 0 sends only width and height.
                request as BannerRequest

                val width = request.bannerSize.width
                writeIntField(writer, "w", width)
                val height = request.bannerSize.height
                writeIntField(writer, "h", height)

                return
            }

            1 -> {
                val size = (request as BannerRequest).bannerSize
                writeApi(writer)
                writeIntField(writer, "pos", 1)
                writeIntList(writer, "battr", 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
                val adaptive = size.isAdaptive()
                val height = size.height
                val width = size.width
                // Adaptive or inline sizes with an alternate send the alternate as w and h and
                // list it first in format, ahead of the original. For example, 360x120 with
                // alternate 320x50 gives w 320, h 50 and format [320x50, 360x120].
                if (adaptive || size.isInline()) {
                    val alternate = size.alternateSize()
                    if (alternate != null) {
                        val alternateWidth = alternate.width
                        writeIntField(writer, "w", alternateWidth)
                        val alternateHeight = alternate.height
                        writeIntField(writer, "h", alternateHeight)
                        writer.name("format")
                        writer.open(1, "[")
                        // The helper opens a format entry and writes its w. The h line completes
                        // the entry before it is closed.
                        InterstitialHelpers.writeFieldSet(writer, 3, "{", "w", alternateWidth)
                        writeIntField(writer, "h", alternateHeight)
                        writer.close(3, 5, "}")
                        InterstitialHelpers.writeFieldSet(writer, 3, "{", "w", width)
                        writeIntField(writer, "h", height)
                        writer.close(3, 5, "}")
                        writer.close(1, 2, "]")
                        return
                    }
                }
                // Reached when the size is neither adaptive nor inline, or has no alternate. Width
                // and height are then sent once and repeated as the only format entry.
                InterstitialHelpers.writeFieldSequence(writer, "w", width, "h", height)
                writer.name("format")
                writer.open(1, "[")
                InterstitialHelpers.writeFieldSet(writer, 3, "{", "w", width)
                writeIntField(writer, "h", height)
                writer.close(3, 5, "}")
                writer.close(1, 2, "]")
                return
            }

            2 -> {
                // Variant 2 keeps the base banner and appends its own api list.
                super.writeBanner(request, writer)
                writeIntList(writer, "api", 3, 5, 7)
                return
            }
        }

        // The fallback appends api and battr lists after the base banner fields.
        super.writeBanner(request, writer)
        writeIntList(writer, "api", 5, 6, 7)
        writeIntList(writer, "battr", 1, 2, 3, 5, 6, 8, 9, 13, 14, 17)
    }

    override fun writeNative(request: NativeBidRequest, writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                // Variant 0 writes nothing here, so its imp carries no native object.
                return
            }

            // Variants 1 and 2 embed the same native request as an escaped JSON string, not as a
            // nested object. They differ only in the api list: writeApi for variant 1 and an
            // explicit list for variant 2.
            1 -> {
                writer.name("native")
                writer.open(3, "{")
                // The string must stay valid JSON on its own. Its inner ver 1.2 should match the
                // outer ver written just after it.
                writeStringField(
                    writer,
                    "request", """{"native":{"ver":"1.2","context":1,"privacy":1,"eventtrackers":[{"event":1,"methods":[1,2]}],"assets":[{"id":1,"title":{"len":140}},{"id":2,"img":{"type":1,"hmin":50,"wmin":50}},{"id":3,"img":{"type":3,"hmin":200,"wmin":200}},{"id":4,"data":{"type":1,"len":25}},{"id":5,"data":{"type":2,"len":140}},{"id":6,"data":{"type":3}},{"id":7,"data":{"type":4}},{"id":8,"data":{"type":6}},{"id":9,"data":{"type":11,"len":25}},{"id":10,"data":{"type":12,"len":25}},{"id":11,"video":{"mimes":["video\/mp4"],"minduration":0,"maxduration":60,"protocols":[2,3]}}]}}"""
                )
                writeStringField(writer, "ver", "1.2")
                writeApi(writer)
                writer.close(3, 5, "}")
                return
            }

            2 -> {
                writer.name("native")
                writer.open(3, "{")
                writeStringField(
                    writer,
                    "request", """{"native":{"ver":"1.2","context":1,"privacy":1,"eventtrackers":[{"event":1,"methods":[1,2]}],"assets":[{"id":1,"title":{"len":140}},{"id":2,"img":{"type":1,"hmin":50,"wmin":50}},{"id":3,"img":{"type":3,"hmin":200,"wmin":200}},{"id":4,"data":{"type":1,"len":25}},{"id":5,"data":{"type":2,"len":140}},{"id":6,"data":{"type":3}},{"id":7,"data":{"type":4}},{"id":8,"data":{"type":6}},{"id":9,"data":{"type":11,"len":25}},{"id":10,"data":{"type":12,"len":25}},{"id":11,"video":{"mimes":["video\/mp4"],"minduration":0,"maxduration":60,"protocols":[2,3]}}]}}"""
                )
                writeStringField(writer, "ver", "1.2")
                writeIntList(writer, "api", 3, 5, 7)
                writer.close(3, 5, "}")
                return
            }
        }

        // Any other variant uses the base native object.
        super.writeNative(request, writer)
    }

    override fun writeImp(writer: OpenRtbWriter) {
        when (variant) {
            0 -> {
                // Variant 0 adds ext.ad_type after the base imp fields.
                super.writeImp(writer)
                writer.name("ext")
                writer.open(3, "{")
                // Ad views map to banner before the index is checked. Indexes 1 to 4 map to names,
                // and any other index sends an empty string.
                val adType = if (adRequest.format.isAdView()) {
                    "banner"
                } else when (adRequest.format.index) {
                    1 -> "interstitial"
                    2 -> "rewarded"
                    3 -> "appopenad"
                    4 -> "native"
                    else -> ""
                }
                writeStringField(writer, "ad_type", adType)
                writer.close(3, 5, "}")
                return
            }

            1 -> {
                super.writeImp(writer)
                // Variant 1 names itself as the display manager and turns clickbrowser off.
                writeStringField(writer, "displaymanager", "cas")
                writeStringField(writer, "displaymanagerver", "4.7.1")
                writeIntField(writer, "clickbrowser", 0)
                // Only rewarded requests get ext.prebid.is_rewarded_inventory. The two closes end
                // the inner object and then ext.
                if (adRequest.format == AdFormat.REWARDED) {
                    InterstitialHelpers.writeTripleFields(writer, "ext", 3, "{", "prebid")
                    InterstitialHelpers.writeFieldSet(writer, 3, "{", "is_rewarded_inventory", 1)
                    writer.close(3, 5, "}")
                    writer.close(3, 5, "}")
                }
                return
            }

            2 -> {
                super.writeImp(writer)
                // Variant 2 uses a different display manager name with the same version string as
                // variant 1.
                writeStringField(writer, "displaymanager", "c_casai")
                writeStringField(writer, "displaymanagerver", "4.7.1")
                return
            }
        }

        super.writeImp(writer)
        // The fallback takes the display manager from the adapter. With no adapter neither field
        // is sent, networkType 2 selects one name and any other value the other, and a null
        // sdkVersion omits the version.
        adRequest.adapter?.let { adapter ->
            val manager = if (adapter.config.networkType == 2) "kidoz-sdk" else "prado-sdk"
            writeStringField(writer, "displaymanager", manager)
            adapter.sdkVersion?.let {
                writeStringField(writer, "displaymanagerver", it)
            }
        }
    }

    companion object {
        // Supported API frameworks list
        @JvmStatic
        fun writeApi(writer: OpenRtbWriter) {
            // Shared by writeBanner, writeNative and the non-rewarded banner in writeFullscreenImp
            // under variant 1, so changing this list changes all three.
            writeIntList(writer, "api", 3, 5, 6, 7)
        }

        /**
         * Each field helper writes a name and then its value. The caller must already have an
         * object open.
         */
        private fun writeIntField(writer: OpenRtbWriter, name: String, value: Int) {
            writer.name(name)
            writer.value(value)
        }

        private fun writeStringField(writer: OpenRtbWriter, name: String, value: String?) {
            writer.name(name)
            writer.value(value)
        }

        /**
         * An empty vararg still writes the name with an empty array.
         */
        private fun writeIntList(writer: OpenRtbWriter, name: String, vararg values: Int) {
            writer.name(name)
            writer.open(1, "[")
            for (value in values) {
                writer.value(value)
            }
            writer.close(1, 2, "]")
        }

        /**
         * Same pattern as writeIntList, for string values such as MIME types.
         */
        private fun writeStringList(writer: OpenRtbWriter, name: String, vararg values: String) {
            writer.name(name)
            writer.open(1, "[")
            for (value in values) {
                writer.value(value)
            }
            writer.close(1, 2, "]")
        }
    }
}
