package player

import com.pack.deeply.words.R.id as IdRes

/** Ids of a player control bar's overflow buttons, which show and hide its row of extra controls. */
object PlayerIds {
    @JvmField
    val exo_overflow_show = IdRes.exo_overflow_show

    @JvmField
    val exo_overflow_hide = IdRes.exo_overflow_hide
}
