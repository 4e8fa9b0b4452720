package zb

import kotlinx.coroutines.Job

/** A scope's coroutine (as coroutineScope makes): a job running under its [parent]. */
interface s_2<T> : Job
