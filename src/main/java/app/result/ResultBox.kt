package app.result

/** A repository load's outcome as the coroutine frames hand it back: the value, or the failure. */
class ResultBox(val value: Any?)
