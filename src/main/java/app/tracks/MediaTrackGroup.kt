package app.tracks

/** A group of tracks that carry the same content in different formats. */
typealias MediaTrackGroup = androidx.media3.common.TrackGroup
