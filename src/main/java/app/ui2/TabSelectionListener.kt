/*
 * A single TabLayout listener serves several hosts, and kind decides how host is cast. The
 * add-rules and server screens restyle tabs on both select and unselect. The main screen swaps the
 * fragment it shows. Kind 3 drives a ViewPager, and any higher kind drives a ViewPager2. A host
 * that does not match kind throws ClassCastException. Reselecting a tab does nothing.
 */
package app.ui2

import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import binding.AddRulesBinding
import app.resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.pages.activity.AddRulesActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.ServerActivity

class TabSelectionListener(
    private val host: KeyEvent.Callback,
    private val kind: Int
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(v: TabLayout.Tab) {
        val index = v.position
        when (kind) {
            0 -> {
                val activity = host as AddRulesActivity
                // The pager follows the selected tab. A null binding leaves the pager where it is.
                val binding = activity.binding as AddRulesBinding?
                binding?.viewPager?.currentItem = index
                val customView = v.customView
                val tabTextView = customView?.findViewById<TextView>(ViewIds.tab_text)

                if (tabTextView != null) {
                    // Passes true here. onTabUnselected passes false for the same view.
                    activity.updateTabTextStyle(tabTextView, true)
                }
            }
            1 -> {
                val activity = host as MainActivity
                val tabName = activity.getTitles().get(index)
                // The tab's title is the key into tabFragments. A title with no fragment throws
                // NullPointerException at !!.
                val targetFragment = activity.tabFragments.get(tabName)!! as Fragment
                activity.showFragment(targetFragment, tabName)
                // Tab colors are refreshed only after the new fragment is shown.
                activity.updateTabColors()
            }
            2 -> {
                val activity = host as ServerActivity
                // styleTab receives true here and false from onTabUnselected, so the two calls
                // form a pair.
                activity.styleTab(v, true)
                activity.onTabSwitched()
            }
            // Kinds 3 and 4 move a pager to the selected tab's position
            3 -> {
                val pageEntry = index
                (host as ViewPager).setCurrentItem(pageEntry)
            }
            else -> {
                // Any kind above 3 scrolls a ViewPager2 with animation, while kind 3 calls the
                // ViewPager's unanimated setter.
                val pageEntry = index
                (host as ViewPager2).setCurrentItem(pageEntry, true)
            }
        }
    }

    override fun onTabReselected(v: TabLayout.Tab) {}

    override fun onTabUnselected(v: TabLayout.Tab) {
        // Only kinds 0 and 2 react when a tab is unselected. Every other kind ignores it.
        when (kind) {
            0 -> {
                val customView = v.customView
                val tabTextView = customView?.findViewById<TextView>(ViewIds.tab_text)

                if (tabTextView != null) {
                    (host as AddRulesActivity).updateTabTextStyle(tabTextView, false)
                }
            }
            2 -> {
                (host as ServerActivity).styleTab(v, false)
            }
        }
    }
}
