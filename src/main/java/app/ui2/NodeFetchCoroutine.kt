package app.ui2

/** 把测速结果交给 [app.probe.ServerRegistry.putServer]，并返回其结果。 */
suspend fun app.probe.PingResult.fetch() = app.probe.ServerRegistry.putServer(this)
