package engine

import selection.TrackSelectionSettings

/** A media player as its controls see it: the track selection rules it plays by, read and replaced whole. */
interface PlayerEngine {
    fun trackSelectionParameters(): TrackSelectionSettings

    fun setTrackSelectionParameters(parameters: TrackSelectionSettings)
}
