// Stand-in for a Vungle SDK internal (a name in no real artifact): told where a dragged ad view
// has moved to. Called members only.
package com.vungle.ads.internal.ui.view

interface b_2 {
    fun a(translationX: Float, translationY: Float)
}
