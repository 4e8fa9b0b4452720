// Stand-in for a media player's condition variable under a renamed name (a name in no real
// artifact): signal() opens it and wakes every waiter. Called members only.
package sync

class Signal {
    private var open = false

    @Synchronized
    fun signal() {
        open = true
        (this as Object).notifyAll()
    }
}
