package sync

/** Whether completed loads may be taken up ([enabled]), guarded by [LOCK]. */
object LoadGate {
    @JvmField
    val LOCK = Any()

    @JvmField
    var enabled: Boolean = true
}
