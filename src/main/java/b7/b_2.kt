package b7

/** A barcode's bit matrix. */
typealias b_2 = com.google.zxing.common.BitMatrix
