package com.inmobi.media

import android.view.View
import com.pack.deeply.words.pages.activity.RewardedServersActivity

/** Click listeners of the screens, chosen by [id]. 17: the rewarded servers screen's bar closes it. */
class mp(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            17 -> (owner as RewardedServersActivity).finish()
            else -> throw IllegalArgumentException("mp($id)")
        }
    }
}
