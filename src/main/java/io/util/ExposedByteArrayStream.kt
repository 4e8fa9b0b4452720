package io.util

import java.io.ByteArrayOutputStream

/**
 * Returns the backing array itself rather than a copy; only the first size() bytes hold written
 * data.
 */
internal class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = this.buf
}
