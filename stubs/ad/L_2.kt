// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): a media item, handed to the player's listeners when playback moves to it.
package ad

class L_2
