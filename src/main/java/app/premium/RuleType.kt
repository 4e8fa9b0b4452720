package app.premium

/**
 * Which list a split-tunnelling rules page shows: apps or sites not yet added or already added,
 * to the list that skips the VPN or to the one that uses it.
 */
enum class RuleType {
    TYPE_UNADDED_SKIP,
    TYPE_UNADDED_USE,
    TYPE_ADDED_SKIP,
    TYPE_ADDED_USE
}
