// Stand-ins for a UI-from-JSON library's parts (not in the build) that SwitchDispatcher
// implements: the preloader's callback (told when preloading ends) and the static step it hands
// the result on to, and the image stub provider, tooltip restrictor and view config, which it
// implements with nothing of its own. Without the library nothing is preloaded. Called members only.
package com.yandex.div.core

interface Div2ImageStubProvider

interface DivTooltipRestrictor

interface DivViewConfig

class DivPreloader {
    interface Callback {
        fun finish(hasErrors: Boolean)
    }

    companion object {
        @JvmStatic fun a(hasErrors: Boolean) {}
    }
}
