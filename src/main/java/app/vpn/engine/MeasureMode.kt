package app.vpn.engine

/** What a Tier 3 probe fetches through the node. */
enum class MeasureMode {
    /** A 17 KB random body from the node's own host. */
    PULL_RANDOM,
}
