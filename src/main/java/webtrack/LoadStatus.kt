package webtrack

/** Where a tracked page's first request stands: under way, answered, or failed. */
enum class LoadStatus {
    ING,
    SUCCESS,
    FAIL,
}
