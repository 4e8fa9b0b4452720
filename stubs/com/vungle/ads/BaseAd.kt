// Stand-in for the Vungle SDK's BaseAd (com.vungle.ads), which cannot run here: the ad its
// listeners are told about. Called members only (none).
package com.vungle.ads

open class BaseAd
