package a3

/** The first part a provided value is built from; only named by casts. */
open class k
