package updater

/** Something updated from a posted run; pending says a run is queued. */
abstract class TimedUpdater {
    @JvmField var pending: Boolean = false

    abstract fun update()
}
