package vpn

/** The latest node events of this process (connects, switches, failed failovers), oldest first. */
object NodeHistory {
    private const val LIMIT = 50
    private val entries = ArrayDeque<String>()

    fun record(nodeId: String, event: String) {
        synchronized(entries) {
            entries.addLast("${System.currentTimeMillis()} ${nodeId.take(12)} $event")
            if (entries.size > LIMIT) entries.removeFirst()
        }
    }

    /** Hands out the recorded entries and forgets them. */
    fun drain(): List<String> = synchronized(entries) { entries.toList().also { entries.clear() } }
}
