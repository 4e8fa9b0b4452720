package app.trackselection

import app.collect.ImmutableItemList
import app.tracks.MediaTrackGroup

/** Makes the track infos of one track group for a renderer, from each track's format support. */
fun interface TrackInfoFactory {
    fun create(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): ImmutableItemList
}
