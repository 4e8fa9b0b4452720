package results

/** A task's result consumer: androidx.core's Consumer. */
typealias ResultConsumer = androidx.core.util.Consumer<Any?>
