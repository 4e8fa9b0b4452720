package app.probe

/** Matches timestamp entries that are at least [ttlMs] older than [now]. */
class ExpiryFilter(val now: Long, val ttlMs: Long) : (Map.Entry<String, Long>) -> Boolean {

    override fun invoke(entry: Map.Entry<String, Long>): Boolean {
        // Inclusive bound: now 5000, value 4000 and ttlMs 1000 already match.
        return now - entry.value >= ttlMs
    }
}
