package idsource

import com.google.android.gms.tasks.Task

/** The two tasks a refresh waits on together. */
interface TaskSource {
    fun primaryTask(): Task<*>
    fun secondaryTask(): Task<*>
}
