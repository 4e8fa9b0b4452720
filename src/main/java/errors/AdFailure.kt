package errors

/** Why an ad failed to load or show: a code and a message. */
open class AdFailure(@JvmField val code: Int, @JvmField val message: String?)
