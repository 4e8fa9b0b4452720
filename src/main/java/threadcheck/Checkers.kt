package threadcheck

/** The thread checkers: [DEFAULT] lets every call through. */
object Checkers {
    @JvmField
    val DEFAULT = Checker { }
}
