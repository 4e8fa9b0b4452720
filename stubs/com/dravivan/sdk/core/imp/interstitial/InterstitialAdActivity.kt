// Stand-in for the Dravivan ad SDK's full-screen activity (see StandIn); the stand-in shows
// nothing in it.
package com.dravivan.sdk.core.imp.interstitial

import android.app.Activity

class InterstitialAdActivity : Activity()
