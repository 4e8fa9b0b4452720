// Stand-in for the Dravivan ad SDK's VideoOptions (see StandIn).
package com.dravivan.sdk.ad.video

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(muted: Boolean): Builder = this
        fun build(): VideoOptions = VideoOptions()
    }
}
