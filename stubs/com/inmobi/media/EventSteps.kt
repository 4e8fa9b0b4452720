// Stand-ins for an ad SDK's internals under obfuscated names (the SDK is in no served artifact
// and not in the build; nothing in the program creates any of them): the steps the program's
// grab-bags (EventBundleLambda, CombinerFunction, DispatchingAction, AnalyticsEventBuilder,
// ServiceFactory, ActionDispatcher, MultiEventBundleBuilder, LocalFlagBundler ...) hand
// a value on to. Without the SDK there is nothing for a step to do. Called members only.
package com.inmobi.media

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import java.lang.ref.WeakReference
import ub.H0_2

class N2_2

class E3_2 {
    companion object {
        @JvmStatic fun a(item: N2_2) {}
        @JvmStatic fun b() {}
    }
}

class F0_2 {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun b() {}
    }
}

class F5_2 { companion object { @JvmStatic fun C() {} } }

class F1_2 { companion object { @JvmStatic fun a(info: AppSetIdInfo) {} } }

class ai { companion object { @JvmStatic fun a(item: N2_2) {} } }

class ch {
    companion object {
        @JvmStatic fun a(value: String) {}
        @JvmStatic fun b(value: String) {}
    }
}

class fg { companion object { @JvmStatic fun a(ref: WeakReference<*>) {} } }

class gf { companion object { @JvmStatic fun a(entry: MutableMap.MutableEntry<*, *>) {} } }

class l6_2 { companion object { @JvmStatic fun a(value: Int) {} } }

class nh

class mh { companion object { @JvmStatic fun a(item: nh) {} } }

class vk { companion object { @JvmStatic fun a(item: N2_2) {} } }

class Fi

class xi {
    companion object {
        @JvmStatic fun a(item: Fi) {}
        @JvmStatic fun b(item: Fi) {}
        @JvmStatic fun a(name: String, values: Map<String, Any>) {}
    }
}

class Mc { companion object { @JvmStatic fun a(bundle: Bundle, key: String) {} } }

class Fk

class pe

class Uc {
    companion object {
        @JvmStatic fun a(flag: Boolean, target: Uc, ad: InMobiNative) {}
        @JvmStatic fun a(target: Uc, info: AdMetaInfo, ad: InMobiNative) {}
        @JvmStatic fun a(target: Uc, error: Fk, ad: InMobiNative) {}
        @JvmStatic fun a(target: Uc, status: InMobiAdRequestStatus, ad: InMobiNative) {}
        @JvmStatic fun a(target: Uc, item: pe, info: AdMetaInfo, ad: InMobiNative) {}
    }
}

class Vf

class Ha_2 {
    companion object {
        @JvmStatic fun a(isLocal: Boolean, item: xi) {}
        @JvmStatic fun a(target: xi, item: Ha_2, value: String) {}
        @JvmStatic fun a(target: Ha_2, section: Vf, ad: xi) {}
    }
}

class Ka_2 { companion object { @JvmStatic fun a(target: Ka_2, name: String, item: H0_2, error: Throwable) {} } }

class Rn

class Sn { companion object { @JvmStatic fun a(view: View, item: Rn) {} } }

class Yo

class Zo { companion object { @JvmStatic fun a(view: View, item: Yo) {} } }

class C5_2

class c_2 { companion object { @JvmStatic fun a(target: c_2, item: C5_2) {} } }

class k

class q_2 {
    companion object {
        @JvmStatic fun a(context: Context, item: k) {}
        @JvmStatic fun a(value: Long, item: N2_2) {}
    }
}
