// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): the group of subtitle cues shown at one time, handed to the player's listeners.
package H4

class c_2
