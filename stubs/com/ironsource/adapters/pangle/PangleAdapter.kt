// Stand-in for ironSource's Pangle adapter (com.ironsource.adapters.pangle.PangleAdapter), which is
// not served here: the adapter's step that starts the Pangle SDK with its config (CallbackRunner's
// selector 26, which the program never posts). Without the Pangle SDK there is nothing to start.
// Called members only.
package com.ironsource.adapters.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig

class PangleAdapter {
    companion object {
        @JvmStatic
        fun a(context: Context, config: PAGConfig, adapter: PangleAdapter) {}
    }
}
