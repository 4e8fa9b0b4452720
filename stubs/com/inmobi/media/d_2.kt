// Stand-in for an InMobi SDK internal (a name in no served artifact): runs a deferred block and
// hands back its result. Called members only.
package com.inmobi.media

object d_2 {
    @JvmStatic
    fun b(block: kotlin.jvm.functions.Function0<*>): Any? = block.invoke()
}
