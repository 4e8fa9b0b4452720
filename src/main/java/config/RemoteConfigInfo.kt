package config

/** The handle AnalyticsBridge returns once it registered a listener for an origin (kind 8). */
class RemoteConfigInfo(private val kind: Int)
