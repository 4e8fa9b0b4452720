package media

/**
 * What was loaded: its data and track type, its format (null when unknown) and the media times,
 * in milliseconds, that it covers.
 */
class LoadData(
    @JvmField val dataType: Int,
    @JvmField val trackType: Int,
    @JvmField val format: Any?,
    @JvmField val startTimeMs: Long,
    @JvmField val endTimeMs: Long
)
