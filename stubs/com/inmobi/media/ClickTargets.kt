// Stand-ins for an ad SDK's internals under obfuscated names (the SDK is in no served artifact
// and not in the build; nothing in the program creates any of them): views whose clicks the
// program's SwitchingClickListener and ClickDispatcher hand on (and CallbackRunner's selector 4,
// a step on G3_2's ad container). Without the SDK a click has nothing to do. Called members only.
package com.inmobi.media

import android.view.View
import android.view.ViewGroup
import com.inmobi.media.ads.network.inmobiJson.model.Image

class G3_2 {
    companion object {
        @JvmStatic fun a(target: G3_2, view: View?) {}

        @JvmStatic fun a(target: G3_2, container: ViewGroup, step: Uo) {}
    }
}

class Nm

class Mm { companion object { @JvmStatic fun a(target: Nm, view: View?) {} } }

class S3_2 { companion object { @JvmStatic fun a(target: S3_2, view: View?) {} } }

class Vj { companion object { @JvmStatic fun a(target: Vj, image: Image, view: View?) {} } }
