// Stand-in for an InMobi SDK internal (a name in no served artifact): a deferred task the SDK
// runs through a static entry point, and the events (a name with its values) handed to it, which
// it keeps. Called members only.
package com.inmobi.media

class d6_2(private val task: Runnable) {
    @JvmField val events = ArrayList<Pair<String, Map<*, *>>>()

    companion object {
        @JvmStatic
        fun a(target: d6_2) {
            target.task.run()
        }

        @JvmStatic
        fun a(target: d6_2, name: String, values: Map<*, *>) {
            target.events.add(name to values)
        }
    }
}
