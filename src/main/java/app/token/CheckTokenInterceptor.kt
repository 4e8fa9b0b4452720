package app.token

/** Once-per-process markers of the token check's flow. */
object CheckTokenInterceptor {
    /** Set once the home screen has reported that it was reached after the token check. */
    @JvmStatic
    var hasReportedCheckTokenReach = false
}
