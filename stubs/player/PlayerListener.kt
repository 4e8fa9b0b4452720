// Stand-in for a media player's surface listener under a renamed name (a name in no real
// artifact): a listener and the player it moves to a new surface. Called members only.
package player

class PlayerListener(@JvmField val player: PlayerCore)
