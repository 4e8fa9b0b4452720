package player

import com.pack.deeply.words.R.string as StringRes

/** Texts of a player's settings popup. */
object PlayerStrings {
    /** Shown under a track row when the player picks the track itself ("Auto"). */
    @JvmField
    val exo_track_selection_auto = StringRes.auto
}
