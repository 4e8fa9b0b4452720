// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): a playback position, handed to the player's listeners when it jumps.
package ad

class e0_2
