/*
 * Builds another bidder's OpenRTB bid request on top of BaseBidSource, appending fields in the
 * imp, user and app hooks and sending a fixed native request. The endpoint comes from config, or
 * is built from a base URL plus the config's EndPointID. The constructor stores a mediation
 * version string in the request extras before any writing happens. The imp ext carries the bid
 * token from signal, and the app's publisher block is written only when an AccountID is
 * configured.
 */
package com.velvovik.internal.bidding.source

import com.velvovik.adapters.exchange.rendering.interstitial.InterstitialHelpers
import com.velvovik.internal.OpenRtbWriter
import com.velvovik.internal.bidding.BaseBidSource
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.NativeBidRequest

class VungleBidSource(data: MediationInstance,
                      request: AdLoadRequest,
                      config: BidderConfig
) : BaseBidSource(
    data, request,
    config.optString("endpoint") ?: ("https://rtb.ads.vungle.com/bid/t/" +
            (config.optString("EndPointID") ?: "YOUR_ENDPOINT_ID")),
    5
) {

    /**
     * May be null, and app.id is then omitted.
     */
    @JvmField
    val appId = config.identifier

    /**
     * Empty when AccountID is missing, which suppresses the publisher block in writeApp.
     */
    @JvmField
    val accountId = config.optString("AccountID") ?: ""

    init {
        // Stores "16.0.0" under the cas_mediation_ver extra.
        request.putExtra("16.0.0", "cas_mediation_ver")
    }

    override fun writeImp(imp: OpenRtbWriter) {
        super.writeImp(imp)
        imp.name("displaymanager")
        imp.stringValue("Vungle")
        imp.name("displaymanagerver")
        imp.stringValue(android.support.v4.media.session.b_2.I(1).c(true).getSDKVersion())
        imp.name("ext")
        imp.open(3, "{")
        // writeTripleFields opens the bidder object and names bid_token. The two closes end that
        // object and then ext.
        InterstitialHelpers.writeTripleFields(imp, "vungle", 3, "{", "bid_token")
        imp.stringValue(signal)
        imp.close(3, 5, "}")
        imp.close(3, 5, "}")

        // Ad view formats get an empty video object next to their banner.
        if (adRequest.format.isAdView()) {
            imp.name("video")
            imp.open(3, "{")
            imp.close(3, 5, "}")
        }
    }

    override fun writeUser(user: OpenRtbWriter) {
        super.writeUser(user)

        val privacy = ServiceRegistry.privacy
        // One flag gates both consent fields. The top-level consent is written only when a consent
        // string exists. ext.consent is written only when getUserConsent(33) returns non-null, so
        // ext may stay empty.
        val canUseFlags = privacy.isEnabled()

        if (canUseFlags) {
            ServiceRegistry.consentInfo.consentString?.let { consent ->
                user.name("consent")
                user.stringValue(consent)
            }
        }

        user.name("ext")
        user.open(3, "{")
        if (canUseFlags) {
            privacy.getUserConsent(33)?.let { forChildren ->
                user.name("consent")
                user.stringValue(if (forChildren) "1" else "0")
            }
        }
        user.close(3, 5, "}")
    }

    override fun writeApp(app: OpenRtbWriter) {
        super.writeApp(app)

        appId?.let { id ->
            app.name("id")
            app.stringValue(id)
        }
        // The publisher object is written only with a non-empty AccountID, and the app name inside
        // it is optional.
        if (accountId.isNotEmpty()) {
            InterstitialHelpers.writeTripleFields(app, "publisher", 3, "{", "id")
            app.stringValue(accountId)
            ServiceRegistry.appInfo.appName?.let { name ->
                app.name("name")
                app.stringValue(name)
            }
            app.close(3, 5, "}")
        }
    }

    override fun writeNative(request: NativeBidRequest, imp: OpenRtbWriter) {
        imp.name("native")
        imp.open(3, "{")

        // The whole native request is a fixed escaped JSON string. The ver, api and battr fields
        // are written beside it and do not change it.
        val requestAssets = """{"native":{"ver":"1.2","context":1,"privacy":1,"eventtrackers":[{"event":1,"methods":[1,2]}],"assets":[{"id":1,"title":{"len":140}},{"id":2,"img":{"type":1,"hmin":50,"wmin":50}},{"id":3,"img":{"type":3,"hmin":200,"wmin":200}},{"id":4,"data":{"type":1,"len":25}},{"id":5,"data":{"type":2,"len":140}},{"id":6,"data":{"type":3}},{"id":7,"data":{"type":4}},{"id":8,"data":{"type":6}},{"id":9,"data":{"type":11,"len":25}},{"id":10,"data":{"type":12,"len":25}},{"id":11,"video":{"mimes":["video\/mp4"],"minduration":0,"maxduration":60,"protocols":[2,3]}}]}}"""
        imp.name("request")
        imp.stringValue(requestAssets)

        imp.name("ver")
        imp.stringValue("1.2")

        // Both api and battr hold one value each and are written through loops.
        val api = intArrayOf(5)
        imp.name("api")
        imp.open(1, "[")
        for (i in api) {
            imp.intValue(i)
        }
        imp.close(1, 2, "]")

        val battr = intArrayOf(5)
        imp.name("battr")
        imp.open(1, "[")
        for (i in battr) {
            imp.intValue(i)
        }
        imp.close(1, 2, "]")

        imp.close(3, 5, "}")
    }
}
