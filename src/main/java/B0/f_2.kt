package B0

/** A player's audio attributes; holders of kind 1 keep the platform's form built from them. */
open class f_2
