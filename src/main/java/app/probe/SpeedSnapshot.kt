package app.probe

/** The tunnel's current speed, in bytes per second; zero while nothing is measured. */
data class SpeedSnapshot(
    val download: Long = 0L,
    val upload: Long = 0L,
)
