package P3

/** String helpers: AppUtils.findColumnIndex's, and barcode formats' names. */
object a_2 {
    /** [prefix], then [text], then [suffix]: ('`', ".", "id") gives ".id`". */
    @JvmStatic
    fun g(suffix: Char, prefix: String, text: String): String = prefix + text + suffix

    private val barcodeFormats = arrayOf(
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13", "ITF",
        "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION",
    )

    /** The name of barcode format [format], counted from 1 in the formats' order (UPC_A is 15). */
    @JvmStatic
    fun A(format: Int): String = barcodeFormats.getOrElse(format - 1) { "null" }
}
