/*
 * Supplies the two pages of a ViewPager2 of rule lists, each an AddRulesFragment that is told by a
 * "type" argument which list it shows. Page 0 gets an unadded type and page 1 an added type; a
 * useMode of 1 picks the USE variants and any other value picks the SKIP variants.
 */
package app.premium2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.home.AddRulesFragment
import com.pack.deeply.words.pages.activity.AddRulesActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AddRulesPagerAdapter(private val useMode: Int, activity: AddRulesActivity):
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            // For example, useMode 2 at position 1 yields "TYPE_ADDED_SKIP"; only positions 0 and
            // 1 are ever asked for because getItemCount returns 2, so the throwing branch covers
            // any other value.
            0 -> if(useMode == 1) {
                AddRulesFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", "TYPE_UNADDED_USE")
                    }
                }
            } else {
                AddRulesFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", "TYPE_UNADDED_SKIP")
                    }
                }
            }
            1 -> if(useMode == 1) {
                AddRulesFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", "TYPE_ADDED_USE")
                    }
                }
            } else {
                AddRulesFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", "TYPE_ADDED_SKIP")
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

}
