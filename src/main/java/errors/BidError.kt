package errors

/** A failed bid: its code and message. */
open class BidError(@JvmField val code: Int, @JvmField val message: String?)
