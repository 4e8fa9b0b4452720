// Stand-in for a media player's listener event under a renamed name (a name in no real
// artifact): an event told to one listener. Called members only.
package events

interface ListenerEvent {
    fun invoke(listener: Any?)
}
