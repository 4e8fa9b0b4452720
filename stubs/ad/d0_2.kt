// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the player's listener, told of changes; each callback does nothing unless
// overridden. Called members only.
package ad

interface d0_2 {
    fun onMediaMetadataChanged(metadata: N_2) {}

    fun onCues(cues: H4.c_2) {}

    fun onCues(cues: List<*>) {}

    fun onMediaItemTransition(item: L_2?, reason: Int) {}

    fun onPositionDiscontinuity(reason: Int) {}

    fun onPositionDiscontinuity(oldPosition: e0_2, newPosition: e0_2, reason: Int) {}

    fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

    fun onSurfaceSizeChanged(width: Int, height: Int) {}

    fun onVolumeChanged(volume: Float) {}
}
