package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A state the screens watch while they live, and the observe helper they watch it through. */
object TimeTicker {
    val stateLiveData = MutableLiveData<Any?>()

    /** Runs [block] with each value [data] emits while [owner] is at least started. */
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) {
        data.observe(owner) { block(it) }
    }
}
