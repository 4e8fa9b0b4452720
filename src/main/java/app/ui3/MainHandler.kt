/*
 * Builds asynchronous Handler instances, whose messages are not held back by synchronization
 * barriers, and keeps a coroutine dispatcher for the main looper.
 */
package app.ui3

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    /**
     * Created once with the object; any exception from reflection or dispatcher setup leaves it
     * null instead of failing initialization.
     */
    private val mainContext = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    // Asynchronous handler through reflection; a plain handler where the async constructor is missing
    fun createHandler(looper: Looper): Handler {
        // From API 28 the static createAsync is looked up reflectively, and failures on this path
        // propagate rather than falling back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        try {
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
    }
    @Volatile
    private var choreographer: Choreographer? = null
}
