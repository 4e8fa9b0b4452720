// Stand-in for an InMobi SDK internal (a name in no served artifact): a deferred task the SDK
// runs through a static entry point. Called members only.
package com.inmobi.media

class Rd(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun a(target: Rd) {
            target.task.run()
        }
    }
}
