// Stand-ins for InMobi SDK internals under obfuscated names (the SDK is in no served artifact and
// not in the build; nothing in the program creates any of them): the SDK's own steps that
// CallbackRunner's selectors 3 to 12 hand on to (ad requests and their status, an ad image, the
// web-asset cache, a unified-id fetch). The program itself never posts those selectors, and
// without the SDK a step has nothing to do. Called members only.
package com.inmobi.media

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import org.json.JSONObject

class Bo {
    companion object {
        @JvmStatic
        fun a(config: AdConfig.WebAssetCacheConfig, target: Bo, context: Context) {}
    }
}

class Uo

class xa_2

class Sj {
    companion object {
        @JvmStatic
        fun a(target: Vj, view: ImageView, image: Pair<*, *>) {}
    }
}

class cl {
    companion object {
        @JvmStatic
        fun a(request: m1_2, target: cl, status: InMobiAdRequestStatus) {}
    }
}

class m1_2 {
    companion object {
        @JvmStatic
        fun a(target: m1_2, ad: xi, name: String) {}

        @JvmStatic
        fun a(target: m1_2, task: Function0<Any?>, runner: Function1<Function0<Any?>, Any?>) {}
    }
}

class nl {
    companion object {
        @JvmStatic
        fun b(listener: InMobiUnifiedIdInterface, response: JSONObject, error: Error) {}
    }
}

class va {
    companion object {
        @JvmStatic
        fun a(target: va, ad: xi, context: Context) {}

        @JvmStatic
        fun a(target: va, ad: xa_2, activity: Activity) {}
    }
}
