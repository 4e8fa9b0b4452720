// Stand-ins for an ad SDK's internals under obfuscated names (the SDK is in no served artifact
// and not in the build; nothing in the program creates any of them): the callback interfaces the
// program's grab-bag DelegatingCallback implements and the parts its branches (and the player's
// listener events) hand on to. Without the SDK there is nothing for a step to do. Called members
// only.
package yads

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Display

/** A listener-set event: hands itself to each listener. */
interface ng1 { fun invoke(listener: Any?) }

interface bd2 { fun a(value: Any?): Int }

interface wt2 { fun e() }

interface zk2 { fun a(value: Long): Long }

interface bm3 { fun a_6(): String }

interface pq2 { fun a_6(): String }

interface ta0 { fun a() }

interface qp { fun a(first: Long, second: Long, third: Long) }

interface xy0 { fun a(drawable: Drawable?) }

interface v31 { fun a() }

interface kz { fun a(value: Any?): Int }

interface wl1 { fun a() }

interface ti3 { fun e() }

interface `as` { fun a() }

/** The SDK player's listener. */
interface nf2

class nx0

class jl1

class xl1 { companion object { @JvmStatic fun a(target: nx0, item: jl1): Int = 0 } }

class i83

class tx0 { fun a(item: i83): Any? = null }

class yi3 { fun a(display: Display?) {} }

class km

class uw2 { companion object { @JvmStatic fun a(target: km) {} } }

class kn1

class of2

class gn1 : xq { companion object { @JvmStatic fun a(bundle: Bundle): gn1 = gn1() } }

class ao0 {
    companion object {
        @JvmStatic fun a(target: kn1, listener: nf2) {}
        @JvmStatic fun a(index: Int, oldPosition: of2, newPosition: of2, listener: nf2) {}
        @JvmStatic fun a(owner: gn1, index: Int, listener: nf2) {}
        @JvmStatic fun a(width: Int, height: Int, listener: nf2) {}
        @JvmStatic fun a(volume: Float, listener: nf2) {}
        @JvmStatic fun b(listener: nf2) {}
    }
}

class ut1

class ig0

class q20

class sk3

class xn0 {
    fun a(listener: nf2) {}

    companion object {
        @JvmStatic fun a(target: ut1, listener: nf2) {}
        @JvmStatic fun a(target: ig0, listener: nf2) {}
        @JvmStatic fun a(target: q20, listener: nf2) {}
        @JvmStatic fun a(target: sk3, listener: nf2) {}
        @JvmStatic fun a(index: Int, enabled: Boolean, listener: nf2) {}
        @JvmStatic fun a(state: Boolean, listener: nf2) {}
        @JvmStatic fun a(cues: List<*>, listener: nf2) {}
    }
}

class cw0 { fun a(value: Long): Long = value }

class dg1 { companion object { @JvmStatic fun b(target: dg1): String = "" } }

class xw1 { companion object { @JvmStatic fun a(target: xw1): String = "" } }

class ch3 { companion object { @JvmStatic fun a(target: ch3) {} } }

class yk2 { fun a(first: Long, second: Long, third: Long) {} }

class uu0 { companion object { @JvmStatic fun a(target: uu0, drawable: Drawable?) {} } }
