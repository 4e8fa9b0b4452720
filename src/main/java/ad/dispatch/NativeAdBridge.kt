package ad.dispatch

/**
 * A media period's parts that are let go when its loader is released: the sample buffers (each
 * holding a DRM session until released) and the holder of its extractor.
 */
class NativeAdBridge(
    @JvmField val sampleBuffers: Array<SampleBuffer>,
    @JvmField val extractorHolder: ExtractorHolder
) {
    /** One track's buffer; [releaseContext] is what its session is released with. */
    class SampleBuffer(@JvmField val releaseContext: Any?) {
        @JvmField
        var session: Session? = null

        @JvmField
        var sessionData: Any? = null

        @JvmField
        var upstreamFormat: Any? = null

        /** Empties the buffer; with [resetFormat] the upstream format is forgotten too. */
        fun reset(resetFormat: Boolean) {
            if (resetFormat) upstreamFormat = null
        }
    }

    /** A DRM session held by a buffer. */
    fun interface Session {
        fun release(context: Any?)
    }

    /** Holds the extractor ([d]) and its input ([e]). */
    class ExtractorHolder {
        @JvmField
        var d: Any? = null

        @JvmField
        var e: Any? = null
    }
}
