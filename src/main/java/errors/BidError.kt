package errors

/** A failed bid: its code and message. */
open class BidError(code: Int, message: String?) : ads.AdError(code, message)
