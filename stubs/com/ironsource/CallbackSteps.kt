// Stand-ins for ironSource (LevelPlay) SDK internals under obfuscated names (the SDK is in no
// served artifact and not in the build; nothing in the program creates any of them): the SDK's own
// steps that CallbackRunner's selectors 13 to 25, 27 and 28 hand on to (init, reward, ad info and
// error, native ad binding, impression data). The program itself never posts those selectors, and
// without the SDK a step has nothing to do. Called members only.
package com.ironsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward

class Aa_2 {
    companion object {
        @JvmStatic
        fun h(adInfo: LevelPlayAdInfo, error: LevelPlayAdError, target: Aa_2) {}
    }
}

class B2_2 {
    companion object {
        @JvmStatic
        fun Q(target: B2_2, view: View, params: FrameLayout.LayoutParams) {}
    }
}

class oe

class qe

class ue

class d9_2

class Ce {
    companion object d {
        @JvmStatic
        fun b(target: Ce, state: qe, result: d9_2) {}

        @JvmStatic
        fun c(target: Ce, context: Context, config: oe) {}
    }
}

class De {
    companion object a {
        @JvmStatic
        fun b(target: ue, state: qe, result: d9_2) {}
    }
}

class O9_2 {
    companion object {
        @JvmStatic
        fun b(request: InitRequest, context: Context, listener: InitListener) {}

        @JvmStatic
        fun d(target: qe, listener: InitListener, state: qe) {}
    }
}

class S1_2 {
    class d_2

    companion object c {
        @JvmStatic
        fun b(target: S1_2, name: String, entry: d_2) {}
    }
}

class Ya_2 {
    companion object {
        @JvmStatic
        fun j(target: Ya_2, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}

        @JvmStatic
        fun q(target: Ya_2, reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {}

        @JvmStatic
        fun u(activity: Activity, target: Ya_2, placement: String) {}
    }
}

class K9_2

class g8

class a3_2 {
    companion object {
        @JvmStatic
        fun c(target: a3_2, unit: K9_2, event: g8) {}
    }
}

class dc {
    companion object {
        @JvmStatic
        fun Q(target: dc, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) {}
    }
}

class W8_2

class h2_2 {
    companion object {
        @JvmStatic
        fun b(target: h2_2, listener: ImpressionDataListener, data: W8_2) {}
    }
}
