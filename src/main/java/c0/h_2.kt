package c0

import androidx.media3.common.Metadata

/** A media library's metadata decoder: the metadata in one input buffer. */
interface h_2 {
    fun k(inputBuffer: l1.a_2): Metadata
}
