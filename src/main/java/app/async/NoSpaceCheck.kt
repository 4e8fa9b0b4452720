package app.async

/**
 * True when a VPN stop message tells of a full disk: it holds the system's ENOSPC text ("No space
 * left on device"), matched ignoring case. Null is false.
 */
fun String?.containsNoSpace(): Boolean = this != null && contains("no space left", ignoreCase = true)
