package app.work

/** A callback with nothing to do. */
interface EmptyCallback {
    fun onNoOp()
}
