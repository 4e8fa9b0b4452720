package com.velvovik.sdk.screen

import com.velvovik.internal.content.screen.DirectScreenAd
import com.velvovik.sdk.AdFormat

/** The app-open ad. */
class a_2 : c_2(DirectScreenAd(AdFormat.APP_OPEN, "YOUR_CAS_ID"))
