// Stand-ins for an ad SDK's internals under obfuscated names (the SDK is in no served artifact
// and not in the build; nothing in the program creates any of them): the deferred steps and
// click handlers the program's grab-bags (SwitchRunnable, SwitchingClickListener, ClickDispatcher)
// hand on to. Without the SDK there is nothing for a step to do. Called members only.
package yads

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

class ad2 { companion object { @JvmStatic fun a(target: ad2) {} } }

class dd0 { fun a() {} }

class ek0 { companion object { @JvmStatic fun a(target: ek0) {} } }

class g53

class f53 { companion object { @JvmStatic fun a(target: g53) {} } }

class zc0

class fd0 { companion object { @JvmStatic fun a(target: zc0) {} } }

class if_ { companion object { @JvmStatic fun a(signal: ub.t_2) {} } }

class kb0 { fun d() {} }

class oh0 { companion object { @JvmStatic fun b(ref: Ref.ObjectRef<*>) {} } }

class pi3 { companion object { @JvmStatic fun a(target: pi3) {} } }

class rq2 { fun b() {} }

class u72

class s72 { companion object { @JvmStatic fun a(target: u72) {} } }

class sc3 { companion object { @JvmStatic fun a(target: sc3) {} } }

class uj { fun b() {} }

class v61 { companion object { @JvmStatic fun a(target: v61) {} } }

class l00

class vu1 {
    companion object {
        @JvmStatic fun a(target: l00) {}
        @JvmStatic fun a(target: vu1) {}
    }
}

class vg

class wg { companion object { @JvmStatic fun a(target: vg) {} } }

class xd2 { companion object { @JvmStatic fun a(target: xd2) {} } }

class ya2 { companion object { @JvmStatic fun a(target: ya2) {} } }

class rb_2 { companion object { @JvmStatic fun a(target: rb_2, view: View?) {} } }

class s61 { companion object { @JvmStatic fun a(target: s61, view: View?) {} } }

class i82 { companion object { @JvmStatic fun a(target: i82, box: CheckBox, view: View?) {} } }

class u90

class n0_2 { companion object { @JvmStatic fun a(target: n0_2, item: u90, view: View?) {} } }

class r90

class pb_2 { companion object { @JvmStatic fun a(target: pb_2, item: r90, view: View?) {} } }

class ec1

class q90 { companion object { @JvmStatic fun a(target: ec1, view: View?) {} } }
