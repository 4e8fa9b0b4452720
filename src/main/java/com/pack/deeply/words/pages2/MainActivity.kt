/*
 * Runs the main tabbed screen, where a tab bar switches among three fragments kept in the fragment
 * manager under the tags home, premium and mine, showing one and hiding the rest. It also binds to
 * a background service through a ServiceConnection whose callbacks push status into
 * ConnectionChecker and StatusHolder, and its permission launchers reconnect that service when a
 * request is granted. setupObservers ties view-model and LanguageManager streams to the loading
 * dialog, the premium banner and tab selection. setupViews restores saved titles, icons and the
 * selected tab, reuses fragments found by tag before creating new ones, and builds the tabs.
 * onResume may show a connection feedback dialog, limited by connection time and a stored
 * timestamp.
 */
package com.pack.deeply.words.pages2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import connection.ConnectionChecker
import databinding.ActivityMainBinding
import dialogs.ConnectionDialog
import dialogs.PurchaseDialog
import dialogs.SettingLanguageDialog
import fragments.HomeFragment
import fragments.MineFragment
import fragments.PremiumFragment
import guard.core.Processor
import holder.ViewModelHolder
import io.nekohasekai.sfa.bg.ServiceConnection
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Status
import kotlinx.coroutines.launch
import manager.LanguageManager
import model.ConnectionTimer
import model.PurchaseType
import model.SettingViewModel
import services.Tracker
import state.StatusHolder
import state.VpnState
import storage.TimeDate
import track.session.SessionMonitor
import ui.ResultContract
import viewbinding.PortraitMainTabView1Binding

class MainActivity : BaseActivity<ActivityMainBinding>(), ServiceConnection.Callback {

    /**
     * The activity passes itself twice: once as the context and once as the Callback that receives
     * onServiceAlert and onServiceStatusChanged.
     */
    private val serviceConnection = ServiceConnection(this, this)
    private var homeFragment: HomeFragment? = null
    private var premiumFragment: PremiumFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Filled once in setupViews with the same fragment instances the tab listener switches
     * between.
     */
    private val fragmentsByTag = mutableMapOf<String, Fragment?>()

    /**
     * Replaced as a whole from the view model or from saved state, and written back in
     * onSaveInstanceState.
     */
    private val titles by lazy {
        mutableListOf<String>()
    }
    /**
     * One tab is built per entry, in this order, and a saved list replaces these defaults when the
     * activity is recreated.
     */
    private val icons by lazy {
        mutableListOf(
            R.drawable.main_home_icon_selector,
            R.drawable.ic_mine_entrance__selector
        )
    }
    private val viewModel by viewModels<SettingViewModel>()

    @SuppressLint("InlinedApi")
    private val vpnPermissionLauncher = registerForActivityResult(ResultContract(5)) {
        if (it.resultCode == Activity.RESULT_OK) {
            serviceConnection.reconnect()
        } else {
            finish()
        }
    }

    private val notificationPermissionLauncher = registerForActivityResult(ResultContract(5)) {
        // Unlike the launcher above, a refusal here leaves the activity open.
        if (it.resultCode == Activity.RESULT_OK) {
            serviceConnection.reconnect()
        }
    }

    private val importProfileLauncher = registerForActivityResult(ResultContract(4)) {
        if (it.resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, R.string.profile_has_imported, Toast.LENGTH_LONG).show()
        }
    }

    private val scanQrLauncher = registerForActivityResult(ResultContract(0)) {
        // A result with no data URI is ignored; otherwise the URI is stored on this activity's own
        // intent.
        val content = it.data?.data ?: return@registerForActivityResult
        intent.data = content
        setIntent(intent)
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {
        // The service is reconnected each time observers are set up, so status callbacks start
        // arriving at once.
        serviceConnection.reconnect()
        viewModel.load()
        LanguageManager.collectWithLifecycle(this, viewModel.titlesLiveData) {
            it?.let {
                titles.clear()
                titles.addAll(it)
            }
        }
        // The label is looked up by id and only updated when the current layout contains it.
        LanguageManager.collectWithLifecycle(this, LanguageManager.clearMap) {
            findViewById<TextView>(R.id.tvQuickDraw)?.setText(R.string.quick_launch)
        }
        LanguageManager.collectWithLifecycle(this, LanguageManager.productDetailsMap) { isPremium ->
            if (isPremium == true) {
                homeFragment?.binding?.premiumBanner?.visibility = View.GONE
            }
        }
        val loadingDialog = SettingLanguageDialog(this)
        viewModel.result.observe(this) {
            // A true value shows the loading dialog, and any other value, null included, dismisses
            // it.
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        }
        viewModel.selectedTabPosition.observe(this) { position ->
            if (position != null && position >= 0) {
                binding?.tabs?.let { it.selectTab(it.getTabAt(position), true) }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            it.getStringArrayList("title")?.let {
                titles.clear()
                titles.addAll(it)
            }
            it.getIntegerArrayList("icons")?.let {
                icons.clear()
                icons.addAll(it)
            }
        }
        // Exposes this view model through a shared holder until onDestroy clears it.
        ViewModelHolder.instance = viewModel
        viewModel.viewModelScope.launch { ConnectionTimer.restore() }
        // After recreation the fragment manager still holds the old fragments, so they are fetched
        // by tag and reused; creating new ones would add a second copy to the container.
        homeFragment = supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        premiumFragment = supportFragmentManager.findFragmentByTag("premium") as? PremiumFragment
        mineFragment = supportFragmentManager.findFragmentByTag("mine") as? MineFragment
        if(homeFragment == null)
            homeFragment = HomeFragment()
        if(premiumFragment == null)
            premiumFragment = PremiumFragment()
        if(mineFragment == null)
            mineFragment = MineFragment()
        fragmentsByTag.putAll(mapOf("home" to homeFragment, "premium" to premiumFragment, "mine" to mineFragment))
        // Home is shown first, and addFragment hides every other fragment.
        addFragment(homeFragment!!, "home")
        icons.forEachIndexed { index, iconRes ->
            binding?.tabs?.let {
                val tabBinding = PortraitMainTabView1Binding.inflate(LayoutInflater.from(this))
                val imageView = tabBinding.root
                val tab = it.newTab()
                tab.customView = imageView
                it.addTab(tab)
                imageView.setImageResource(icons[index])
            }
        }
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position and tag must stay in step: 0 is home, 1 is premium, and any other
                // position falls through to mine.
                val fragment = when (tab.position) {
                    0 -> homeFragment
                    1 -> premiumFragment
                    else -> mineFragment
                }
                val tag = when (tab.position) {
                    0 -> "home"
                    1 -> "premium"
                    else -> "mine"
                }
                addFragment(fragment!!, tag)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        savedInstanceState?.let {
            // A saved value of -1 means no tab was selected and is skipped.
            val selectPosition = it.getInt("selectPosition")
            if (selectPosition >= 0) {
                binding?.tabs?.selectTab(binding?.tabs?.getTabAt(selectPosition), true)
            }
        }
    }

    override fun applyWindowInsets() {
        binding?.let {
            // Pads the root by the system bar insets so content stays clear of the status and
            // navigation bars, and returns the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference so it does not outlive this activity.
        ViewModelHolder.instance = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest one.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Saving the tab in the view model lets the selectedTabPosition observer reselect it after
        // recreation.
        viewModel.selectedTabPosition.value = binding?.tabs?.getSelectedTabPosition()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val selectPosition = savedInstanceState.getInt("selectPosition")
        if (selectPosition >= 0) {
            binding?.tabs?.selectTab(binding?.tabs?.getTabAt(selectPosition), true)
        }
    }

    override fun onResume() {
        // Processor and SessionMonitor are called before super.onResume.
        Processor.process(this)
        SessionMonitor.onResume(this)
        super.onResume()
        if (viewModel.isConnected) {
            val now = System.currentTimeMillis()
            // The feedback dialog needs at least ten minutes of connection ...
            val connectedMinutes = ConnectionTimer.elapsedMillis() / 1000 / 60
            // Integer division truncates, so 9 minutes 59 seconds counts as 9 and the method
            // returns.
            if (connectedMinutes < 10) {
                return
            }
            // ... and is shown at most once every fourteen days.
            val lastShownMillis = TimeDate.getInstance().get("show_how_was_your_connection", 0L)
            // With the default of 0 (never shown) the result is very large and the dialog may
            // show; a dialog shown 13.9 days ago gives 13 and returns.
            val daysSinceLastShown = (now - lastShownMillis) / 1000 / 60 / 60 / 24
            if (daysSinceLastShown < 14) return
            if (ConnectionChecker.checkVplStatus()) {
                // The timestamp is only written when the dialog is actually shown.
                TimeDate.getInstance().set("show_how_was_your_connection", now)
                val dialog = ConnectionDialog(this)
                dialog.onRateClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                dialog.show()
                Tracker.report(Tracker().apply {
                    addEvent("rate_con", null)
                })
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val listTitle = arrayListOf<String>()
        titles.forEach {
            listTitle.add(it)
        }
        outState.putStringArrayList("title", listTitle)
        val listIcon = arrayListOf<Int>()
        icons.forEach {
            listIcon.add(it)
        }
        outState.putIntegerArrayList("icons", listIcon)
        // Stores -1 when there is no binding or no selected tab; the restore paths skip that
        // value.
        outState.putInt("selectPosition", binding?.tabs?.getSelectedTabPosition()?: -1)
        super.onSaveInstanceState(outState)
    }

    override fun onServiceAlert(type: Alert, message: String?) {
        // Any alert type is treated as the service having stopped, and its message is passed on.
        StatusHolder.update(VpnState.Stopped)
        ConnectionChecker.shared?.updateStatus(Status.Stopped, message)
    }

    override fun onServiceStatusChanged(status: Status) {
        // Keeps the latest status in ConnectionChecker and forwards it with an empty message.
        ConnectionChecker.status = status
        ConnectionChecker.shared?.updateStatus(status, "")
    }

    /**
     * Nothing happens unless pair.second is true. The purchase type then picks the dialog: NORMAL
     * shows one with 2, while BUY or TRIAL show one with 3 whose confirm action jumps to the first
     * tab. Null or any other type shows no dialog, but the banner is still hidden.
     */
    fun handlePurchaseResult(pair: Pair<PurchaseType?, Boolean>) {
        if (pair.second) {
            LanguageManager.productDetailsMap.value = true
            if (pair.first == PurchaseType.NORMAL) {
                PurchaseDialog(this, 2, false).show()
            } else if (pair.first == PurchaseType.BUY || pair.first == PurchaseType.TRIAL) {
                PurchaseDialog(this, 3, false).also {
                    it.onConfirm = {
                        binding?.tabs?.let { tabs -> tabs.selectTab(tabs.getTabAt(0), true) }
                    }
                }.show()
            }
            homeFragment?.binding?.premiumBanner?.visibility = View.GONE
            // Cancels the view model's job only while it is still running.
            if(viewModel.job?.isActive == true)
                viewModel.job?.cancel()
        }
    }

    fun addFragment(fragment: Fragment, tag: String) {
        // The fragment is added to the container only the first time. Every fragment the manager
        // holds is then hidden, the target included, and the later show in the same transaction
        // makes the target the only visible one. commitAllowingStateLoss lets a switch made after
        // state saving go through without throwing, but that change may not survive recreation.
        supportFragmentManager.beginTransaction().run {
            if(!fragment.isAdded) {
                add(R.id.fragment_container, fragment, tag)
            }
            supportFragmentManager.fragments.forEach { frag ->
                hide(frag)
            }
            show(fragment)
            commitAllowingStateLoss()
        }
    }
}
