// Stand-ins for an ad SDK's internals under obfuscated names (the SDK is in no served artifact
// and not in the build): values kept in a Bundle (xq) with the readers that restore each
// (d6_2 … i73; without the SDK a value carries nothing, so each restores an empty one), the
// interfaces SwitchDispatcher implements (du, wq) and the window-insets steps fy0 it hands a view
// on to (without the SDK they leave the view alone). Called members only.
package yads

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat

interface xq

interface du

interface wq {
    fun fromBundle_2(bundle: Bundle): xq
}

class d6_2 : xq { companion object { @JvmStatic fun a(bundle: Bundle): d6_2 = d6_2() } }

class dn1 : xq { companion object { @JvmStatic fun a(bundle: Bundle): dn1 = dn1() } }

class e6_2 : xq { companion object { @JvmStatic fun a(bundle: Bundle): e6_2 = e6_2() } }

class fd2 : xq { companion object { @JvmStatic fun b(bundle: Bundle): fd2 = fd2() } }

class i73 : xq { companion object { @JvmStatic fun b(bundle: Bundle): i73 = i73() } }

class fy0 {
    companion object {
        @JvmStatic fun a(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
        @JvmStatic fun b(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
        @JvmStatic fun c(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
