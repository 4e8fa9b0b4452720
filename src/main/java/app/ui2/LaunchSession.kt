/*
 * Holds one launch's state. Facts fixed at construction sit beside timing and ad-outcome fields
 * that the launch flow fills in later, and a timestamp of 0 means it is not yet set.
 */
package app.ui2

import app.adplace.AdScene

data class LaunchSession(
    val startTime: Long,
    val isColdStart: Boolean,
    val isFirst: Boolean,
    val maxDuration: Long,
    val adType: AdScene,
    val isCanShowAd: Boolean,
    var finishTime: Long = 0L,
    var adShowTime: Long = 0L,
    var showAdSuccess: Boolean = false,
    var adShowInvokedAt: Long = 0L,
    var adClosed: Boolean = false,
    var hasRequestedSkip: Boolean = false,
    /** Set once LaunchActivity.tryFinishLaunch has claimed the navigation. */
    var isFinished: Boolean = false,
)
