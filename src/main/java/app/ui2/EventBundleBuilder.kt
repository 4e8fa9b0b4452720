package app.ui2

/**
 * The bundle filler the kill-switch consent result logs with (kinds 28 and 29: "type" is
 * "connecting"); it is EventBundleLambda under the name its caller uses.
 */
typealias EventBundleBuilder = EventBundleLambda
