/*
 * Server screen with three tabs over a ViewPager. setListeners fills the titles, sets the pager
 * adapter, links tabs and pages through TabLayoutMediator, and restyles tabs when selection
 * changes. The pager adapter comes from a lazily run ServerPagerFactory.
 */
package com.pack.deeply.words.pages2

import adapter.ServerPagerAdapter
import analytics.Analytics
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import base.BaseTabActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ServerBinding
import handler.ServerPagerFactory
import tab.TabSelectedHandler
import util.onClick

class ServerActivity : BaseTabActivity<ServerBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Filled with three string resources in setListeners, before the adapter and mediator are set
     * up.
     */
    val titles = ArrayList<String>()

    val tabAdapterLazy = lazy(ServerPagerFactory(this, 0))
    /**
     * Created on first access, which happens at the adapter assignment in setListeners.
     */
    val pagerAdapter by lazy(ServerPagerFactory(this, 1))

    override fun inflateBinding() = ServerBinding.inflate(layoutInflater)
    override fun initData() {}

    override fun setListeners(savedInstanceState: Bundle?) {
        titles.add(getString(2131951886))
        titles.add(getString(2131952359))
        titles.add(getString(2131951837))
        // The cast throws if the factory returns any other type.
        binding?.viewPager?.adapter = pagerAdapter as ServerPagerAdapter
        binding?.let {
            // attach() connects the tabs to the pager. TabSelectedHandler is the configuration
            // strategy called for each tab.
            TabLayoutMediator(
                it.tabLayout, it.viewPager,
                TabSelectedHandler(this, 25)
            ).attach()
        }
        binding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // A reselected tab keeps its style. Only selection changes swap the font and colour.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding?.backButton?.onClick {
            finish()
        }
    }

    /**
     * Requires a custom view of type AppCompatTextView on the tab. The cast throws if that view is
     * null or of another type. It picks one font and colour pair for the selected state and
     * another for the unselected state.
     */
    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        (tab.customView as AppCompatTextView).apply {
            typeface = ResourcesCompat.getFont(this@ServerActivity, if (selected) 2131296261 else 2131296260)
            setTextColor(getColor(if (selected) 2131100273 else 2131100274))
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackPage("serverlist_pv", null)
    }
}
