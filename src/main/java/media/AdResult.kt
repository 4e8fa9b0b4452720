package media

/** A value that can be restored from a Bundle by an [AdLoader]. */
interface AdResult
