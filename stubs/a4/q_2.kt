// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the player's own listener, which reads the player it belongs to (b). Called
// members only; PlayerImpl is the stand-in's name for that player.
package a4

class q_2(@JvmField val b: PlayerImpl)

class PlayerImpl {
    /** The metadata of the playing item. */
    @JvmField var L: ad.N_2 = ad.N_2()
}
