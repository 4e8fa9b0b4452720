// Stand-in for the Vungle SDK's BannerAdListener (com.vungle.ads), which cannot run here.
package com.vungle.ads

interface BannerAdListener : BaseAdListener
