// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the player's listener, told of changes; each callback does nothing unless
// overridden. Called members only.
package ad

interface d0_2 {
    fun onMediaMetadataChanged(metadata: N_2) {}

    fun onCues(cues: H4.c_2) {}
}
