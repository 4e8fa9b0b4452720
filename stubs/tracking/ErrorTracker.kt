// Stand-in for the crash reporter's clock under a renamed name (a name in no real artifact).
package tracking

fun interface ErrorTracker {
    fun currentTimeMillis(): Long
}
