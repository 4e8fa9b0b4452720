// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the player's own listener, which reads the player it belongs to (b). Called
// members only (E/P: the play-when-ready flag its audio-focus listener reads and sets); PlayerImpl
// is the stand-in's name for that player.
package a4

class q_2(@JvmField val b: PlayerImpl)

class PlayerImpl {
    /** The metadata of the playing item. */
    @JvmField var L: ad.N_2 = ad.N_2()

    /** Whether the player plays once it is ready. */
    private var playWhenReady = false

    fun E(): Boolean = playWhenReady

    /**
     * An audio-focus [command] with the change [reason]: the flag is kept as given; whether a
     * command holds playback back is the player's, not the flag's.
     */
    fun P(command: Int, reason: Int, playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }
}
