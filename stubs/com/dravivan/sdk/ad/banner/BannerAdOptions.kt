// Stand-in for the Dravivan ad SDK's BannerAdOptions (see StandIn): the banner's unit id.
package com.dravivan.sdk.ad.banner

class BannerAdOptions private constructor(val unitId: String) {
    class Builder(private val unitId: String) {
        fun setAutoRefresh(autoRefresh: Boolean): Builder = this
        fun build(): BannerAdOptions = BannerAdOptions(unitId)
    }
}
