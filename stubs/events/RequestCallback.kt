// Stand-in for a media player's analytics event under a renamed name (a name in no real
// artifact): the event of [kind] told to one listener; like the program's own DispatchHandler,
// it asks nothing of the listener. Called members only.
package events

class RequestCallback(@JvmField val kind: Int) : ListenerEvent {
    override fun invoke(listener: Any?) {}
}
