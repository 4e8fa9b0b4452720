package app.premium

/**
 * Which list a split-tunnelling rules page shows: apps or sites not yet added or already added,
 * to the list that skips the VPN or to the one that uses it. The order is the one ActionCallback
 * kind 22 reads by ordinal: 0 the skip list's page that adds, 2 the use list's.
 */
enum class RuleType {
    TYPE_UNADDED_SKIP,
    TYPE_ADDED_SKIP,
    TYPE_UNADDED_USE,
    TYPE_ADDED_USE
}
