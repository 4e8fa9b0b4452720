package app.metrics

/**
 * This launch's splash metrics: LaunchRouteLambda records them before leaving the splash, and the
 * home reach event (EventBundleLambda kind 4) reports them.
 */
object SecurityChecker {
    @JvmField var isFirstLaunch: Boolean = false
    @JvmField var launchCost: Long = 0L
    @JvmField var showAdSuccess: Boolean = false
    @JvmField var reported: Boolean = false
    @JvmField var paywallType: String = "none"
}
