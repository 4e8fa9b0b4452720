package codec

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

/** Turns the event store's stored priority number back into a transport priority. */
object PriorityCodec {
    @JvmStatic
    fun decode(value: Int): Priority = PriorityMapping.valueOf(value)
}
