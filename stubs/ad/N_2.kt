// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the metadata of the playing item, handed to the player's listeners.
package ad

class N_2
