/*
 * Builds one bidder's OpenRTB bid request by overriding the BaseBidSource write hooks. Most
 * overrides call super first and then append bidder-specific fields to the same OpenRtbWriter
 * stream. The constructor resolves profileId from the request extras or the bidder config, and
 * writeBody later emits it under ext.wrapper; the config identifier becomes the app publisher id
 * in writeApp. Video, banner and native blocks are streamed as nested objects and arrays, so every
 * open must be matched by a close in reverse order or the output nesting breaks.
 */
package com.velvovik.internal.bidding.source

import android.os.SystemClock
import com.velvovik.adapters.exchange.rendering.interstitial.InterstitialHelpers
import com.velvovik.internal.OpenRtbWriter
import com.velvovik.internal.bidding.BaseBidSource
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.NativeBidRequest
import com.velvovik.sdk.AdFormat

/**
 * The endpoint is the config's "endpoint" value when present, otherwise a fixed OpenRTB 2.5 URL.
 */
class PubMaticBidSource(data: MediationInstance,
                        request: AdLoadRequest,
                        config: BidderConfig) : BaseBidSource(
    data, request,
    config.optString("endpoint") ?: "https://ow.pubmatic.com/openrtb/2.5",
    5
) {

    @JvmField
    val profileId: Int

    /**
     * The profile id is looked up in three steps, and 0 means "not found" and falls through to the
     * next step. For a format whose label is L, the key L_profileid is tried first, then a plain
     * profileid extra, then the config's profileid setting. If all three give 0, profileId stays 0
     * and is still sent in writeBody.
     */
    init {
        var id = request.getExtraInt(
            0,
            request.format.label + "_profileid"
        )
        if (id == 0) id = request.getExtraInt(0, "profileid")
        if (id == 0) id = config.getIntSetting(0, "profileid")
        profileId = id
    }

    @JvmField
    val publisherId: String? = config.identifier

    /**
     * Markup from the bid response is returned as the ad body unchanged.
     */
    override fun prepareAdMarkup(bid: BidResponse, body: String) = body

    override fun writeImp(imp: OpenRtbWriter) {
        super.writeImp(imp)

        imp.name("clickbrowser")
        imp.intValue(1)

        imp.name("displaymanager")
        imp.stringValue("PubMatic_OpenWrap_SDK")

        // displaymanagerver is written only when this lookup yields a non-null version, so the
        // field may be absent.
        android.support.v4.media.session.b_2.I(28).c(true).getSDKVersion()?.let { sdkVersion ->
            imp.name("displaymanagerver")
            imp.stringValue(sdkVersion)
        }

        // The ext object holds gpid when a unit id is set. For fullscreen formats it also holds an
        // owsdk object and, for rewarded, a reward flag.
        imp.name("ext")
        imp.open(3, "{")

        var placementID = adRequest.unitId
        if (placementID != null) {
            imp.name("gpid")
            imp.stringValue(placementID)
        }

        // Formats that are neither ad views nor native are the fullscreen ones. writeTripleFields
        // opens "owsdk" and names ctaoverlay, and the close below ends owsdk. Because of that,
        // reward lands in ext beside owsdk, not inside it.
        if (!adRequest.format.isAdView() && adRequest.format != AdFormat.NATIVE) {
            InterstitialHelpers.writeTripleFields(imp, "owsdk", 3, "{", "ctaoverlay")
            imp.intValue(1)
            imp.close(3, 5, "}")

            if (adRequest.format == AdFormat.REWARDED) {
                imp.name("reward")
                imp.intValue(1)
            }
        }
        // Ends the ext object opened above.
        imp.close(3, 5, "}")

        // Medium rectangles get a 300x250 video object in addition to their banner, with a
        // companion ad of the same size. Its placement and plcmt values differ from the fullscreen
        // video block.
        if (adRequest.format == AdFormat.MEDIUM_RECTANGLE) {
            imp.name("video")
            imp.open(3, "{")
            InterstitialHelpers.writeFieldSequence(imp,
                "w", 300,
                "h", 250
            )
            imp.name("protocols")
            imp.open(1, "[")
            imp.intValue(2) // VAST 2.0
            imp.intValue(3) // VAST 3.0
            imp.intValue(5) // VAST 2.0 Wrapper
            imp.intValue(6) // VAST 3.0 Wrapper
            imp.intValue(7) // VAST 4.0
            imp.intValue(8) // VAST 4.0 Wrapper
            imp.intValue(11) // VAST 4.1
            imp.intValue(12) // VAST 4.1 Wrapper
            imp.intValue(13) // VAST 4.2
            imp.intValue(14) // VAST 4.2 Wrapper
            imp.close(1, 2, "]")
            imp.name("mimes")
            imp.open(1, "[")
            imp.stringValue("video/3gpp")
            imp.stringValue("video/mp4")
            imp.stringValue("video/webm")
            imp.close(1, 2, "]")
            InterstitialHelpers.writeFieldSequence(imp,
                "linearity", 1,
                "boxingallowed", 1
            )

            imp.name("delivery")
            imp.open(1, "[")
            imp.intValue(2)
            imp.close(1, 2, "]")
            imp.name("companiontype")
            imp.open(1, "[")
            imp.intValue(1) // static resource
            imp.intValue(2) // HTML resource
            imp.intValue(3) // IFrame resource
            imp.close(1, 2, "]")
            InterstitialHelpers.writeFieldSequence(imp,
                "placement", 2,
                "plcmt", 4
            )
            InterstitialHelpers.writeFieldSequence(imp,
                "minbitrate", 250,
                "maxbitrate", 5000
            )
            InterstitialHelpers.writeFieldSequence(imp,
                "playbackend", 1,
                "startdelay", 0
            )

            imp.name("api")
            imp.open(1, "[")
            imp.intValue(7) // OMID 1.0
            imp.close(1, 2, "]")
            imp.name("companionad")
            imp.open(1, "[")
            // The single companion object opens here. writeFieldSet then opens a format entry and
            // writes w. The closes run as: format entry, format array, then vcm at companion
            // level, companion object, companionad array, and finally video.
            imp.open(3, "{")
            imp.name("format")
            imp.open(1, "[")
            InterstitialHelpers.writeFieldSet(imp, 3, "{", "w", 300)
            imp.name("h")
            imp.intValue(250)
            imp.close(3, 5, "}")
            imp.close(1, 2, "]")
            imp.name("vcm")
            imp.intValue(1)
            imp.close(3, 5, "}")
            imp.close(1, 2, "]")
            imp.close(3, 5, "}")
        }
    }

    override fun writeFullscreenImp(imp: OpenRtbWriter) {
        // Every fullscreen imp is flagged as interstitial.
        imp.name("instl")
        imp.intValue(1)

        // Orientation is read once so the banner, video and companion sizes all agree even if the
        // device rotates mid-build.
        val landscape = BaseBidSource.isLandscape()

        // Only INTERSTITIAL gets a banner object. Any other format reaching this method offers
        // video only.
        if (adRequest.format == AdFormat.INTERSTITIAL) {
            InterstitialHelpers.writeTripleFields(imp, "banner", 3, "{", "pos")
            imp.intValue(7)
            imp.name("format")
            imp.open(1, "[")
            imp.open(3, "{")
            BaseBidSource.writeScreenSize(landscape, imp)
            imp.close(3, 5, "}")
            imp.close(1, 2, "]")
            imp.name("api")
            imp.open(1, "[")
            imp.intValue(5) // MRAID 2.0
            imp.intValue(6) // MRAID 3.0
            imp.intValue(7) // OMID 1.0
            imp.close(1, 2, "]")
            imp.close(3, 5, "}")
        }

        imp.name("video")
        imp.open(3, "{")

        BaseBidSource.writeScreenSize(landscape, imp)

        imp.name("pos")
        imp.intValue(7)

        imp.name("protocols")
        imp.open(1, "[")
        imp.intValue(2) // VAST 2.0
        imp.intValue(3) // VAST 3.0
        imp.intValue(5) // VAST 2.0 Wrapper
        imp.intValue(6) // VAST 3.0 Wrapper
        imp.intValue(7) // VAST 4.0
        imp.intValue(8) // VAST 4.0 Wrapper
        imp.intValue(11) // VAST 4.1
        imp.intValue(12) // VAST 4.1 Wrapper
        imp.intValue(13) // VAST 4.2
        imp.intValue(14) // VAST 4.2 Wrapper
        imp.close(1, 2, "]")
        imp.name("mimes")
        imp.open(1, "[")
        imp.stringValue("video/3gpp")
        imp.stringValue("video/mp4")
        imp.stringValue("video/webm")
        imp.close(1, 2, "]")
        InterstitialHelpers.writeFieldSequence(imp,
            "linearity", 1,
            "boxingallowed", 1
        )

        imp.name("delivery")
        imp.open(1, "[")
        imp.intValue(2)
        imp.close(1, 2, "]")
        imp.name("companiontype")
        imp.open(1, "[")
        imp.intValue(1) // static resource
        imp.intValue(2) // HTML resource
        imp.intValue(3) // IFrame resource
        imp.close(1, 2, "]")
        InterstitialHelpers.writeFieldSequence(imp,
            "placement", 5,
            "plcmt", 3
        )
        InterstitialHelpers.writeFieldSequence(imp,
            "minbitrate", 250,
            "maxbitrate", 5000
        )
        InterstitialHelpers.writeFieldSequence(imp,
            "playbackend", 1,
            "startdelay", 0
        )

        imp.name("api")
        imp.open(1, "[")
        imp.intValue(7) // OMID 1.0
        imp.close(1, 2, "]")
        imp.name("companionad")
        imp.open(1, "[")
        // writeFieldSet opens the single companion object with pos 7. Its format array reuses the
        // screen size.
        InterstitialHelpers.writeFieldSet(imp, 3, "{", "pos", 7)
        imp.name("format")
        imp.open(1, "[")
        imp.open(3, "{")
        BaseBidSource.writeScreenSize(landscape, imp)
        imp.close(3, 5, "}")
        imp.close(1, 2, "]")
        imp.name("vcm")
        imp.intValue(1)

        // This api list belongs to the companion object because vcm has not been closed yet. The
        // earlier api list sits directly in video.
        imp.name("api")
        imp.open(1, "[")
        imp.intValue(5) // MRAID 2.0
        imp.intValue(6) // MRAID 3.0
        imp.close(1, 2, "]")

        // Closes the companion object, then the companionad array, then video.
        imp.close(3, 5, "}")
        imp.close(1, 2, "]")
        imp.close(3, 5, "}")
    }

    /**
     * writeTripleFields opens "source" and names "ext", and the next open starts ext. The two closes
     * end ext and then source, in that order. The same pattern builds ext.wrapper.
     */
    override fun writeBody(body: OpenRtbWriter) {
        super.writeBody(body)

        InterstitialHelpers.writeTripleFields(body, "source", 3, "{", "ext")
        body.open(3, "{")
        body.name("omidpn")
        body.stringValue("Pubmatic")

        // omidpv is written only when a version is available. The omidpn name is always sent.
        android.support.v4.media.session.b_2.I(28).c(true).getSDKVersion()?.let { version ->
            body.name("omidpv")
            body.stringValue(version)
        }

        body.close(3, 5, "}")
        body.close(3, 5, "}")

        InterstitialHelpers.writeTripleFields(body, "ext", 3, "{", "wrapper")
        body.open(3, "{")
        body.name("profileid")
        // This can be 0 when the constructor found no profile id.
        body.intValue(profileId)
        body.name("clientconfig")
        body.intValue(1)
        body.close(3, 5, "}")
        body.close(3, 5, "}")
    }

    override fun writeUser(user: OpenRtbWriter) {
        super.writeUser(user)

        // The user ext is opened after super has written the standard user fields. It always gets
        // impdepth and sessionduration, and gets consent only when privacy is enabled.
        user.name("ext")
        user.open(3, "{")
        user.name("impdepth")
        user.intValue(ServiceRegistry.impDepth)

        // The duration is in whole seconds, truncated by integer division. If startTimeMs is 0,
        // only offsetMs counts, and a null session gives 0. Example: start at 10,000 ms, now
        // 70,000 ms, offset 5,000 ms gives (60,000 + 5,000) / 1000 = 65.
        ServiceRegistry.session.let {
            val duration = if (it != null) {
                val time = if (it.startTimeMs != 0L)
                    SystemClock.elapsedRealtime() - it.startTimeMs else 0L
                (time + it.offsetMs) / 1000
            } else 0L
            user.name("sessionduration")
            user.longValue(duration)
        }

        // The stored consent string wins when present. Otherwise "1" is sent only when
        // getUserConsent(28) returns true, so both false and null give "0".
        val privacy = ServiceRegistry.privacy
        if (privacy.isEnabled()) {
            user.name("consent")
            user.stringValue(ServiceRegistry.consentInfo.consentString ?: if (
                privacy.getUserConsent(28) == true
            ) "1" else "0")
        }

        user.close(3, 5, "}")
    }

    override fun writeApp(app: OpenRtbWriter) {
        super.writeApp(app)
        // The publisher object is always written and stays empty when publisherId is null.
        app.name("publisher")
        app.open(3, "{")
        publisherId?.let { id ->
            app.name("id")
            app.stringValue(id)
        }
        app.close(3, 5, "}")
    }

    override fun writeBanner(
        request: BannerRequestSource,
        banner: OpenRtbWriter
    ) {
        // super's banner fields are wrapped in a single entry of a format array instead of being
        // written at banner level.
        banner.name("format")
        banner.open(1, "[")
        banner.open(3, "{")
        super.writeBanner(request, banner)
        banner.close(3, 5, "}")
        banner.close(1, 2, "]")

        banner.name("api")
        banner.open(1, "[")
        banner.intValue(5) // MRAID 2.0
        banner.intValue(6) // MRAID 3.0
        banner.intValue(7) // OMID 1.0
        banner.close(1, 2, "]")
    }

    override fun writeNative(request: NativeBidRequest, imp: OpenRtbWriter) {
        imp.name("native")
        imp.open(3, "{")

        imp.name("ver")
        imp.stringValue("1.2")
        imp.name("api")
        imp.open(1, "[")
        imp.intValue(7) // OMID 1.0
        imp.close(1, 2, "]")

        // The native request is built in a separate writer and then embedded as a string value, so
        // the bidder receives JSON inside a JSON string.
        val req = OpenRtbWriter()
        req.open(3, "{")
        req.name("ver")
        req.stringValue("1.2")
        req.name("assets")
        req.open(1, "[")

        // Each asset follows the same pattern. writeFieldSet opens the asset and writes its id,
        // and a second writeFieldSet opens the inner data, title or img object. The two closes end
        // the inner object and then the asset. Ids run from 0 to 7, and all assets are optional.
        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 0)
        req.name("required")
        req.intValue(0)
        req.name("data")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 12)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 1)
        req.name("required")
        req.intValue(0)
        req.name("data")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 1)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 2)
        req.name("required")
        req.intValue(0)
        req.name("data")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 2)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 3)
        req.name("required")
        req.intValue(0)
        req.name("data")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 3)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 4)
        req.name("required")
        req.intValue(0)
        req.name("data")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 6)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 5)
        req.name("required")
        req.intValue(0)
        req.name("title")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "len", 25)
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 6)
        req.name("required")
        req.intValue(0)
        req.name("img")
        // The img object gets its type, minimum size and mime list before both closes. The same
        // shape repeats for asset 7 with a larger minimum of 284x144.
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 1)
        InterstitialHelpers.writeFieldSequence(req,
            "wmin", 50,
            "hmin", 50
        )
        req.name("mimes")
        req.open(1, "[")
        req.stringValue("image/jpg")
        req.stringValue("image/jpeg")
        req.stringValue("image/png")
        req.close(1, 2, "]")
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        InterstitialHelpers.writeFieldSet(req, 3, "{", "id", 7)
        req.name("required")
        req.intValue(0)
        req.name("img")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "type", 3)
        InterstitialHelpers.writeFieldSequence(req,
            "wmin", 284,
            "hmin", 144
        )
        req.name("mimes")
        req.open(1, "[")
        req.stringValue("image/jpg")
        req.stringValue("image/jpeg")
        req.stringValue("image/png")
        req.close(1, 2, "]")
        req.close(3, 5, "}")
        req.close(3, 5, "}")

        // Ends the assets array before eventtrackers and privacy are added at the top level of the
        // native request.
        req.close(1, 2, "]")

        req.name("eventtrackers")
        req.open(1, "[")
        InterstitialHelpers.writeFieldSet(req, 3, "{", "event", 1)
        req.name("methods")
        req.open(1, "[")
        req.intValue(1)
        req.intValue(2)
        req.close(1, 2, "]")
        req.close(3, 5, "}")
        req.close(1, 2, "]")
        req.name("privacy")
        req.intValue(1)
        req.close(3, 5, "}")

        // The finished nested request is taken from the side writer's buffer as text.
        val reqValue = req.buffer.toString()
        if (reqValue != null) {
            imp.name("request")
            imp.stringValue(reqValue)
        }
        // Closes the native object opened at the start.
        imp.close(3, 5, "}")
    }
}
