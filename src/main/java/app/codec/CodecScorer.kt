package app.codec

/** Scores a decoder for a format; decoders are tried from the highest score, 0 meaning unusable. */
fun interface CodecScorer {
    fun score(codecInfo: Any): Int
}
