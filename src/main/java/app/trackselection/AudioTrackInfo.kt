package app.trackselection

import app.tracks.MediaTrackGroup

/**
 * One audio track of a group as the track selector weighs it: the track at [trackIndex] of
 * [group] for the renderer at [rendererIndex], with the renderer's format [support], under
 * [parameters].
 */
class AudioTrackInfo(
    val rendererIndex: Int,
    val group: MediaTrackGroup,
    val trackIndex: Int,
    val parameters: SelectionParameters,
    val support: Int,
)
