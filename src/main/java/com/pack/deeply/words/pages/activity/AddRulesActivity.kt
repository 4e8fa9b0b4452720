/*
 * Hosts a two-tab rule editor whose title and pager depend on the add_type intent extra: 0 selects
 * the skip_vip title and any other value selects use_vpn_only. createBinding inflates and checks
 * the layout, initState wires the ViewPager2, TabLayout and indicator, and updateTabTextStyle
 * restyles tab labels with two lazily built typefaces. On each resume with an empty app list, the
 * activity shows a one-time prompt, requests package-query permission, or launches a coroutine
 * load. On destroy, it posts a ConnectEvent when the stored expiration lies past the offset clock
 * and the service is started.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.premium2.AddRulesPagerAdapter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.telsalia.InstalledAppsRepository
import app.telsalia.RulePreferences
import binding.AddRulesBinding
import app.events.ClickDispatcher
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.view.TabIndicatorView
import core.AppGlobals
import app.async.TaskDispatcher
import app.dialogs.PromptDialog
import app.message.ConnectEvent
import app.ui2.AddRulesLoadAction
import app.ui2.AddRulesSupplier
import app.ui2.NoOpPageChangeListener
import app.ui2.PageChangeDispatcher
import app.ui2.TabSelectionListener
import kotlinx.coroutines.launch
import prefs.PrefsReader
import app.network.ActionCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.pack.deeply.words.R.color as ColorRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.probe.ServiceStatus
import app.vip.SwitchDispatcher

class AddRulesActivity : BaseActivity<AddRulesBinding>() {
    /**
     * 添加页面类型
     */
    @JvmField
    var addType: Int = 0

    /**
     * Each lazy property is built once, on first access, from an AddRulesSupplier keyed by index.
     * The uses shown here cast the result to the expected type, so a supplier returning another
     * type fails with ClassCastException at that cast.
     */
    val installedAppsRepository by lazy(AddRulesSupplier(0, this))

    private val rulePreferences by lazy(AddRulesSupplier(1, this))
    private val boldTypeface by lazy(AddRulesSupplier(2, this))
    private val normalTypeface by lazy(AddRulesSupplier(3, this))

    override fun createBinding(): AddRulesBinding {
        val inflate = layoutInflater.inflate(LayoutRes.activity_add_rules, null, false)
        // id always holds the view currently being looked up, so when a cast yields null the
        // exception below names exactly that missing view.
        var id = ViewIds.add_rule_back
        run findViews@{
            val back = b_2.m(id, inflate) as AppCompatImageView? ?: return@findViews
            id = ViewIds.rule_title
            val title = b_2.m(id, inflate) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tab_indicator
            val tabIndicator = b_2.m(id, inflate) as TabIndicatorView? ?: return@findViews
            id = ViewIds.tab_layout
            val tabLayout = b_2.m(id, inflate) as TabLayout? ?: return@findViews
            id = ViewIds.view_pager
            val viewPager = b_2.m(id, inflate) as ViewPager2? ?: return@findViews
            // Reached only when all five lookups succeed; the inflated root itself must be a
            // ConstraintLayout or this cast throws.
            return AddRulesBinding(
                inflate as ConstraintLayout,
                back,
                title,
                tabIndicator,
                tabLayout,
                viewPager,
            )
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun initObservers() {

    }

    override fun initState(savedInstanceState: Bundle?) {
        // A missing extra defaults to 0 and gives the skip_vip title; for example, add_type 1 or
        // -1 both show use_vpn_only.
        addType = intent.getIntExtra("add_type", 0)
        if (addType == 0) {
            binding?.title?.text = getString(StringResourceIds.skip_vip)
        } else {
            binding?.title?.text = getString(StringResourceIds.use_vpn_only)
        }

        // ViewPager配置
        val viewPagerAdapter = AddRulesPagerAdapter(addType, this)
        binding?.viewPager?.apply {
            adapter = viewPagerAdapter
            // One page is kept alive on each side, so with two tabs both pages stay created once
            // built.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(NoOpPageChangeListener())
            setPageTransformer(SwitchDispatcher(13))
        }
        // Registered after the no-op listener, so two page-change callbacks run on every page
        // event.
        binding?.viewPager?.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))

        // The adapter is set above before the mediator below attaches, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter; the binding!! there
        // throws if the binding is null.
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectionListener(this, 0))

        // 设置TabLayout和ViewPager2的关联
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TaskDispatcher(this, 24)).attach()
        // The indicator count is fixed at 2 and is not read from the adapter.
        binding?.tabIndicator?.setTabCount(2)

        // Jumps to the first page without animation and places the indicator there directly, so
        // both start in step on page 0.
        binding?.viewPager?.setCurrentItem(0, false)
        binding?.tabIndicator?.setInitialPosition(0)

        //返回按钮
        binding?.let { BottomDialog.setDebouncedClickListener(it.back, ClickDispatcher(this, 15)) }
    }

    fun updateTabTextStyle(view: TextView, selected: Boolean) {
        // Selected labels get color_18191b_fff and the bold typeface; unselected ones get
        // color_4e5f76_fff_80 and the normal typeface.
        view.setTextColor(
            O.e_2.getColor(
                view.context,
                if (selected) ColorRes.color_18191b_fff else ColorRes.color_4e5f76_fff_80
            )
        )
        view.typeface = if (selected) {
            boldTypeface as Typeface
        } else {
            normalTypeface as Typeface
        }
    }

    override fun onDestroy() {
        val now = System.currentTimeMillis()
        // The current time shifted by the app's global offset; for example, offset 5000 and now
        // 1000000 give a deadline of 1005000.
        val deadline = AppGlobals.timeOffset() + now
        // A missing preference reads as 0, which with a non-negative offset is never greater than
        // the deadline, so no event is posted.
        if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") > deadline && ServiceStatus.isStarted()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(ConnectEvent())
        }
        // The event is posted before the superclass teardown runs.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val rulesList = (rulePreferences as RulePreferences).getAppsList()
        // A non-empty app list skips all of the loading below on every resume.
        if (rulesList.isEmpty()) {
            val showInstall = com.bumptech.glide.e_2.i().getBoolean("show_apps_install", false)
            // The flag is stored before the dialog shows, so the prompt appears only on the first
            // empty-list resume and later resumes fall through to the permission check and load.
            if (!showInstall) {
                com.bumptech.glide.e_2.i().putBoolean("show_apps_install", true)
                val dialog = PromptDialog(this, 3)
                dialog.show()

                // The callback is attached after show(); returning here skips the permission check
                // and load on this resume.
                dialog.callback = ActionCallback(this, 5)
                return
            }
            val repository = installedAppsRepository as InstalledAppsRepository
            // QUERY_ALL_PACKAGES is checked only on API 30 and above, and below that the load
            // starts directly. When it is not granted, request code 1001 is sent and this resume
            // returns without loading.
            if (Build.VERSION.SDK_INT >= 30) {
                if (repository.context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf("android.permission.QUERY_ALL_PACKAGES"), 1001)
                    return
                }
            }
            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = AddRulesLoadAction(this, null))
        }
    }
}
