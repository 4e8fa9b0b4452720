// Stand-in for an InMobi SDK internal (a name in no served artifact): a deferred task the SDK
// runs through a static entry point. Called members only.
package com.inmobi.media

class d6_2(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun a(target: d6_2) {
            target.task.run()
        }
    }
}
