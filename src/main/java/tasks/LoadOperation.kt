package tasks

/** A pending load: where its errors go ([errorSink]) and whether it has completed. */
class LoadOperation(@JvmField val errorSink: Any?) {
    @Volatile
    var isCompleted: Boolean = false
        private set

    fun complete() {
        isCompleted = true
    }
}
