// Stand-in for an InMobi SDK internal (a name in no served artifact): takes the events (a name
// with its values) handed to it and keeps them. Called members only.
package com.inmobi.media

class hb_2 {
    @JvmField val events = ArrayList<Pair<String, Map<*, *>>>()

    companion object {
        @JvmStatic
        fun a(target: hb_2, name: String, values: Map<*, *>) {
            target.events.add(name to values)
        }
    }
}
