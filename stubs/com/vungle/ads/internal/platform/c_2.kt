// Stand-in for a Vungle SDK internal (a name in no real artifact): the platform info, which keeps
// the app set id Google's app set service hands back. Called members only.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class c_2 {
    @JvmField var appSetId: String? = null

    companion object {
        @JvmStatic
        fun a(target: c_2, info: AppSetIdInfo) {
            target.appSetId = info.id
        }
    }
}
