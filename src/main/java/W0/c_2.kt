package W0

/** A type holders are handed as; its callers call nothing on it. */
interface c_2
