package f7

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN13Writer
import java.util.EnumMap

/**
 * A barcode writer picked by kind (0: EAN-13). [l] takes the format as its position in
 * BarcodeFormat counted from 1 (EAN-13 is 8).
 */
class f_2(private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun l(contents: String, format: Int, hints: EnumMap<*, *>?): b7.b_2 =
        EAN13Writer().encode(contents, BarcodeFormat.entries[format - 1], 0, 0, hints as Map<EncodeHintType, *>?)
}
