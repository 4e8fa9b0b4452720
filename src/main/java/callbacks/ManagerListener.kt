package callbacks

/** Told when a mediation manager finished its initialization; [error] is null when it succeeded. */
fun interface ManagerListener {
    fun onInitialized(error: String?)
}
