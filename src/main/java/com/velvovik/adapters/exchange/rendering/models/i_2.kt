package com.velvovik.adapters.exchange.rendering.models

/** A creative's model: [d], the creative it is shown by. */
abstract class i_2(@JvmField val d: Creative) {

    /** A shown creative; [g] hears what happens to it. */
    class Creative(@JvmField val g: Listener)

    /** Hears what happens to a shown creative. */
    interface Listener {
        /** The expanded creative was collapsed. */
        fun O()

        /** The creative was clicked. */
        fun b0()
    }
}
