package com.velvovik.internal.content.screen

import com.velvovik.sdk.AdFormat

/** The mediation's rewarded ad: its request always loads the rewarded format. */
class RewardedScreenAd(casId: String) : ScreenAd(AdFormat.REWARDED, casId)

typealias RewardedAd = RewardedScreenAd
