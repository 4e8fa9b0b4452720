/*
 * Drives the premium tab: it builds the view binding, fills a list of subscription plans, styles
 * the device-count text and wires the three footer links. The adapter created in initViews is read
 * by loadData, which also takes the selected plan and starts collecting plan updates. A page view
 * is logged with a fresh start time each time the tab becomes visible, through onResume or
 * onHiddenChanged. When the tab is hidden, a leave event is registered and flushed.
 */
package app.home

import unnamed.BottomDialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.support.v4.media.session.b_2
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.NetworkProbe
import app.binding.ListPanelCompactBinding
import app.payment.analytics.SubPlanManager
import app.premium2.PayItemAdapter
import com.pack.deeply.words.R.color as ColorRes
import app.resources.FontResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui.ViewBindingFragment
import app.vpn.BottomPanelController
import app.work.AppContextHolder
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.custom.CustomTypefaceSpan
import com.pack.deeply.words.view.WrapContentListView
import listitems.AddRuleItemBinding
import fonts.FontLoader
import kotlinx.coroutines.launch
import analytics.Analytics

class PremiumFragment : ViewBindingFragment<ListPanelCompactBinding>() {
    /**
     * Assigned in initViews; reading this lateinit field earlier, as loadData does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PayItemAdapter
    /**
     * Plan at the adapter's selected index when loadData ran, or null when that index is out of
     * range.
     */
    var product: ProductInfoItem? = null
    /**
     * Wall-clock time at which the tab last became visible; reset at every page-view log.
     */
    var viewStartMillis = 0L

    /**
     * Controller attached to the empty view's root; stays null if the binding was absent in
     * initViews.
     */
    var loader: BottomPanelController? = null

    /**
     * Looks up each required view in turn and leaves the run block at the first missing one, so id
     * still names the view that failed; that id is then turned into a resource name for the
     * exception. For example, if goodsList is absent, the lookup stops there and the message names
     * goodsList. A view of the wrong type throws ClassCastException from its cast instead.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPanelCompactBinding {
        val view = layoutInflater.inflate(LayoutRes.fra_premium, null, false)
        // Id of the view being looked up; reported if it is missing.
        var id = ViewIds.bottomBar
        run {
            // Several lookups only check that the view exists; their results are not kept.
            b_2.m(id, view) as ConstraintLayout? ?: return@run
            id = ViewIds.bottomDivider
            val bottomDivider = b_2.m(id, view) ?: return@run
            id = ViewIds.comboGroupDes
            val comboGroupDes = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.goodsList
            val goodsList = b_2.m(id, view) as WrapContentListView? ?: return@run
            id = ViewIds.inlinePayNoSub
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.inlinePayWay
            val inlinePayWayView = b_2.m(id, view) ?: return@run
            // The inline pay view is bound as a nested item binding.
            val inlinePayWay = AddRuleItemBinding.bind(inlinePayWayView)
            // The inflated root must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            id = ViewIds.more_devices_des
            val moreDevicesDes = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.premium_con1
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premium_con2
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premium_con3
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premium_con4
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premium_con5
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premium_con6
            b_2.m(id, view) as LinearLayoutCompat? ?: return@run
            id = ViewIds.premiumContinue
            val premiumContinue = b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.premiumDesBar
            b_2.m(id, view) as LinearLayout? ?: return@run
            id = ViewIds.premium_title
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            id = ViewIds.privacyTv
            val privacyTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.termsTv
            val termsTv = b_2.m(id, view) as TextView? ?: return@run
            // Reached only when every lookup succeeded.
            return ListPanelCompactBinding(
                root, bottomDivider, comboGroupDes, goodsList, inlinePayWay,
                moreDevicesDes, premiumContinue, privacyTv, termsTv
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Takes the selected plan once, then collects plan updates in lifecycleScope, so collection
     * ends when the fragment's lifecycle is destroyed.
     */
    override fun loadData() {
        product = this.adapter.items.getOrNull(this.adapter.selectedIndex) as ProductInfoItem?
        lifecycleScope.launch { productFlowCollectJob() }
    }

    override fun initViews() {
        val text = "\u0414\u043e 6 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432 \u043d\u0430 Android, Windows, MacOS & IOS"
        val string = SpannableString(text)
        val application: SoApplication = AppContextHolder.getApplication()
        val typeface: Typeface? = FontLoader.load(FontResources.roboto_semibold, application)
        // Highlight the device count.
        val i = text.indexOf("6")
        // indexOf finds only the first "6", and the spans cover that single character, so end is i
        // + 1.
        if (i != -1) {
            val color = requireActivity().getColor(ColorRes.color_0DC003_00A74D)
            val span = ForegroundColorSpan(color)
            val end = i + 1
            string.setSpan(span, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each highlighted range gets both the colour span and the semibold typeface span.
            string.setSpan(CustomTypefaceSpan(typeface!!), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Highlight the platform list.
        val i1 = text.indexOf("Android, Windows, MacOS & IOS")
        if (i1 != -1) {
            val color = requireActivity().getColor(ColorRes.color_0DC003_00A74D)
            val span = ForegroundColorSpan(color)
            // 29 is the length of the platform list, so the spans cover exactly that substring; if
            // i1 were 10, they would run from 10 up to 39.
            val end = i1 + 29
            string.setSpan(span, i1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(CustomTypefaceSpan(typeface!!), i1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The adapter is built before the binding check, so loadData can still read it when the
        // binding is null.
        adapter = PayItemAdapter(SelectedItemSetter(this, 0))
        val binding = binding
        if (binding != null) {
            // Colour 0 is fully transparent, which hides the list dividers while keeping their
            // height as spacing.
            val drawable = ColorDrawable(0)
            val goodsList = binding.listView
            goodsList.divider = drawable
            goodsList.dividerHeight = AppContextHolder.listDividerHeight(AppContextHolder.getApplication())
            goodsList.isVerticalScrollBarEnabled = false
            goodsList.adapter = adapter
            // The first plans shown come from the plan manager's current list of available plans.
            adapter.setItems(SubPlanManager.getAvailablePlans())
            binding.titleView.text = SubPlanManager.getComboTitle()
            // The styled text, with both highlights, becomes the action view's text.
            binding.actionView.text = string
            val root: ConstraintLayout = binding.emptyView.root
            val controller = BottomPanelController(root)
            controller.attach()
            this.loader = controller
        }
        // The binding is read again so the click listeners get their own null check.
        val binding2 = binding
        if (binding2 != null) {
            // The three debounced listeners share one listener class and are told apart by kinds
            // 0, 1 and 2.
            BottomDialog.setDebouncedClickListener(binding2.footerView, PolicyClickListener(this, 0))
            BottomDialog.setDebouncedClickListener(binding2.iconView, PolicyClickListener(this, 1))
            BottomDialog.setDebouncedClickListener(binding2.badgeView, PolicyClickListener(this, 2))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible restarts the view timer and logs a page view with no parameters.
            this.viewStartMillis = System.currentTimeMillis()
            Analytics.logEvent("premium_tab_pv", null)
        } else {
            // On hide, a leave event is registered with a setter bound to this fragment, and
            // pending logs are then flushed.
            val probe = NetworkProbe()
            probe.register("premium_tab_leave", SelectedItemSetter(this, 1))
            probe.flushLogs()
        }
    }

    override fun onResume() {
        super.onResume()
        // A page view counts only when the tab is visible, so a resume while the tab is hidden
        // logs nothing; showing the tab later is covered by onHiddenChanged.
        if (isVisible) {
            this.viewStartMillis = System.currentTimeMillis()
            Analytics.logEvent("premium_tab_pv", null)
        }
    }
}
