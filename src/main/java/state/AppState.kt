package state

/** Process-wide state of the connection that reports carry. */
object AppState {
    /** Tags the reports of the current connection; blank until a connection sets it. */
    @Volatile
    var sessionTag: String = ""
}
