// Stand-in for the ironSource adapter of Google's mediation (com.google.ads.mediation.ironsource),
// which cannot run here: its flag of whether the ironSource SDK has been initialized, reached
// through the accessor `a` (a name the real adapter doesn't have). Called members only.
package com.google.ads.mediation.ironsource

import java.util.concurrent.atomic.AtomicBoolean

class IronSourceMediationAdapter {
    companion object {
        private val initialized = AtomicBoolean(false)

        @JvmStatic
        fun a(): AtomicBoolean = initialized
    }
}
