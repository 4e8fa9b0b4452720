package com.inmobi.media

import android.os.Bundle
import android.view.View
import com.pack.deeply.words.pages.activity.RewardedServersActivity
import com.pack.deeply.words.pages.activity.WorldCupWebActivity

/**
 * One-argument callbacks of the screens, chosen by [id]. 16: a tapped row of the rewarded servers
 * list (its position) becomes the selection and the header's check mark hides. 20: the
 * wb_start_load parameters of WorldCupWebActivity (the page and whether it was refused).
 */
class tq(private val owner: Any, private val id: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (id) {
            16 -> {
                val activity = owner as RewardedServersActivity
                activity.serverAdapter?.selectedIndex = arg as Int
                activity.binding?.itemCheckIv?.visibility = View.INVISIBLE
            }
            20 -> {
                val activity = owner as WorldCupWebActivity
                val bundle = arg as Bundle
                bundle.putString("url", activity.startUrl.value as String)
                bundle.putBoolean("untrusted", activity.untrustedUrl)
            }
            else -> throw IllegalArgumentException("tq($id)")
        }
    }
}
