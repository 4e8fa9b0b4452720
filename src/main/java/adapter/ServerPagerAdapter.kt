package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The server screen's pages: one fragment per tab, in the order of [fragments]. */
class ServerPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var fragments: List<Fragment> = emptyList()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
