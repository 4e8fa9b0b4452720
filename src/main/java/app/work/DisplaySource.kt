package app.work

import app.async.TaskDispatcher

/** Hands [listener] the display that frames are released to. */
interface DisplaySource {
    fun applyDefaultDisplay(listener: TaskDispatcher)
}
