package decoder

import android.media.MediaCodec

/** The encryption data of a sample, in the platform's form for queueing it to a codec. */
class CryptoData {
    @JvmField
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
