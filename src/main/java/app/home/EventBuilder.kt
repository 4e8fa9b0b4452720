package app.home

import app.billing.NetworkProbe

/** Registers events on a new NetworkProbe; the caller flushes it. */
internal inline fun EventBuilder(build: NetworkProbe.() -> Unit): NetworkProbe = NetworkProbe().apply(build)
