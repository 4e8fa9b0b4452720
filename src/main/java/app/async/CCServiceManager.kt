package app.async

/** The notification's fast connect: the fastest entry becomes the server to connect to. */
object CCServiceManager {

    fun connectFast() {
        ServerState.resetServerState()
    }
}
