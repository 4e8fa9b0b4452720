// Stand-in for the Dravivan ad SDK's MediaContentImpl (see StandIn): media with its type (1 video).
package com.dravivan.sdk.core.imp.nativead

import com.dravivan.sdk.ad.nativead.MediaContent

class MediaContentImpl(override val contentUrl: String?, val type: Int) : MediaContent
