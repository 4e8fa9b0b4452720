// Stand-in for the Vungle SDK's InterstitialAdListener (com.vungle.ads), which cannot run here.
package com.vungle.ads

interface InterstitialAdListener : BaseAdListener
