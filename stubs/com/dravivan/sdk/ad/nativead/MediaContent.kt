// Stand-in for the Dravivan ad SDK's native MediaContent (see StandIn): where a native ad's media
// is; the stand-in's ads have none.
package com.dravivan.sdk.ad.nativead

interface MediaContent {
    val contentUrl: String?
}
