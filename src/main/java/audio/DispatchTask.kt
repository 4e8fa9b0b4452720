package audio

import shared.AudioEventDispatcher

/** An audio event delivered on the dispatcher's thread; kind 6 is an audio sink error. */
class DispatchTask(
    private val dispatcher: AudioEventDispatcher,
    private val value: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioSinkError(value as Exception)
    }
}
