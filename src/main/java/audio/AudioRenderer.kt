package audio

/** An audio renderer, with the dispatcher of its events. */
class AudioRenderer(@JvmField val eventDispatcher: Any?)
