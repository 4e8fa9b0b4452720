/*
 * Shows a subscription paywall: a list of plans, a rotating review banner, a horizontal scroller
 * with a progress thumb, an animated bottom payment panel, and five debounced click targets.
 * onCreate reads the "cold_start" extra and sets up the window; createBinding checks the inflated
 * layout; initState then fills the views and stores the first selected plan in selectedProduct.
 * The scroll listener feeds updateBannerTranslation, which turns scrollRange and maxTranslation
 * into the thumb's offset. onPause and onResume stop and restart the banner's auto-scroll.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.premium2.PayItemAdapter
import app.billing.NetworkProbe
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.vpn.BottomPanelController
import bindings.ActivityPayWallBinding
import app.ui2.ActivityScrollDispatcher
import app.ui2.EventBundleLambda
import app.ui2.PayWallCallback
import app.ui2.PayWallClickListener
import app.ui2.PayWallRevealJob
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.view.ReviewBannerView
import com.pack.deeply.words.view.WrapContentListView
import androidx.core.view.SoftwareKeyboardControllerCompat as ViewTreeHelper
import view.tree.WindowControllerApi26
import view.tree.WindowControllerApi30
import view.tree.WindowControllerApi35
import view.tree.WindowControllerLegacy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitems.AddRuleItemBinding
import app.payment.analytics.SubPlanManager
import app.async.AppPrefs
import app.dispatch.DispatchingLambda
import app.resources.LayoutRes
import app.resources.ViewIds
import app.review.ReviewBannerItem
import tasks.FaqSettingsHolder
import app.work.AppContextHolder

class PayWallActivity : BaseActivity<ActivityPayWallBinding>() {
    /**
     * Plan picked from the adapter when the screen is set up; null when the list is empty or the
     * adapter's selectedIndex is out of range.
     */
    var selectedProduct: ProductInfoItem? = null
    /**
     * Width the scroller can travel; at 0 or below, updateBannerTranslation pins the thumb to 0.
     */
    var scrollRange = 0
    var maxTranslation = 0f

    var bannerAnimator: BottomPanelController? = null
    /**
     * The lazy value is built on first access only.
     */
    val lazyBinding = lazy(DispatchingLambda(this, 10))
    /**
     * Defaults to true and is replaced from the launching intent in onCreate.
     */
    var coldStart: Boolean = true

    override fun createBinding(): ActivityPayWallBinding {
        // Each lookup that returns null leaves the run block early, and the method then throws.
        // Some views are fetched only to require that they exist and are not passed to the
        // binding. Because id is set before each lookup, the error names the view that failed; if
        // closeIv is absent, the message carries closeIv's resource name.
        val view = layoutInflater.inflate(LayoutRes.act_pay_wall, null, false)
        // 逐个查找必需的子视图,缺少任意一个时抛出异常
        var id = ViewIds.bottomBar
        run findViews@{
            b_2.m(id, view) as ConstraintLayout? ?: return@findViews
            id = ViewIds.bottomDivider
            val bottomDivider = b_2.m<View>(id, view) ?: return@findViews
            id = ViewIds.closeIv
            val closeIv = b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.comboGroupDes
            val comboGroupDes = b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.goodsList
            val goodsList = b_2.m(id, view) as WrapContentListView? ?: return@findViews
            id = ViewIds.horizontalScrollView
            val horizontalScrollView = b_2.m(id, view) as HorizontalScrollView? ?: return@findViews
            id = ViewIds.inlinePayNoSub
            b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.inlinePayWay
            val inlinePayWayView = b_2.m<View>(id, view) ?: return@findViews
            // The included layout's root is wrapped in its own binding, which the panel animator
            // and text colors use later.
            val inlinePayWay = AddRuleItemBinding.bind(inlinePayWayView)
            id = ViewIds.itemIv1
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.itemIv2
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.itemIv3
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.itemIv4
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.itemIv5
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.itemIv6
            b_2.m(id, view) as ImageView? ?: return@findViews
            id = ViewIds.premiumContinue
            val premiumContinue = b_2.m(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.premiumDesBar
            b_2.m(id, view) as LinearLayout? ?: return@findViews
            id = ViewIds.privacyTv
            val privacyTv = b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.progressBar
            val progressBar = b_2.m(id, view) as FrameLayout? ?: return@findViews
            id = ViewIds.progressThumb
            val progressThumb = b_2.m<View>(id, view) ?: return@findViews
            id = ViewIds.progressTrack
            val progressTrack = b_2.m<View>(id, view) ?: return@findViews
            id = ViewIds.reviewBanner
            val reviewBanner = b_2.m(id, view) as ReviewBannerView? ?: return@findViews
            id = ViewIds.signTv
            val signTv = b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.subTv
            b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.termsTv
            val termsTv = b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.titleTv1
            b_2.m(id, view) as TextView? ?: return@findViews
            id = ViewIds.titleTv2
            b_2.m(id, view) as TextView? ?: return@findViews
            return ActivityPayWallBinding(
                view as ConstraintLayout, bottomDivider, closeIv, comboGroupDes, goodsList,
                horizontalScrollView, inlinePayWay, premiumContinue, privacyTv, progressBar,
                progressThumb, progressTrack, reviewBanner, signTv, termsTv
            )
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        AppPrefs.collectInActivity(this, AppPrefs.isSharedFlagOne, PayWallCallback(this, 0))
    }

    override fun initState(savedInstanceState: Bundle?) {
        // On a warm start the close icon shows at once; on a cold start it is left to the
        // coroutine launched on the main dispatcher.
        if (coldStart) lifecycleScope.launch(Dispatchers.Main, block = PayWallRevealJob(this, null))
        else binding?.closeIv?.setVisibility(View.VISIBLE)

        val reviewItems = mutableListOf(
            ReviewBannerItem("\"Я НАКОНЕЦ-ТО НАШЁЛ САМЫЙ ЛУЧШИЙ ВПН\"", "- Иван Петров"),
            ReviewBannerItem("\"просто вайбовый vpn незнаю как я без него жила\"", "- Анна Смирнова"),
            ReviewBannerItem("\"5месяцев👍🏻полёт нормальный. хороший ВПН рабочий \"", "- Alex Doe"),
            ReviewBannerItem("\"отличный впн.полключился сразу и ютуб доступен. спасибо !!!\"", "- Ольга Белова")
        )


        binding?.reviewBanner?.setItems(reviewItems)


        binding?.let { viewBinding ->
            viewBinding.horizontalScrollView.post(FaqSettingsHolder(7, viewBinding, this))

            viewBinding.horizontalScrollView.setOnScrollChangeListener(ActivityScrollDispatcher(this, 0))

            // OR keeps the text's existing paint flags and adds the underline.
            viewBinding.signTv.paintFlags = (viewBinding.signTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

            val mData1 = SubPlanManager.getAvailablePlans()
            val mAdapter1 = PayItemAdapter(mData1, PayWallCallback(this, 1))

            viewBinding.goodsList.setDivider(ColorDrawable(Color.TRANSPARENT))
            // dividerHeight takes pixels, hence the conversion.
            viewBinding.goodsList.dividerHeight = AppContextHolder.toPx(AppContextHolder.dividerSize())
            viewBinding.goodsList.setVerticalScrollBarEnabled(false)

            viewBinding.goodsList.setAdapter(mAdapter1)

            // getOrNull leaves selectedProduct null instead of throwing when selectedIndex falls
            // outside the list.
            selectedProduct =
                mAdapter1.items.getOrNull(mAdapter1.selectedIndex)

            val groupTitle = SubPlanManager.getComboTitle()
            viewBinding.comboGroupDes.text = groupTitle


            // Kept in bannerAnimator after start so other code in the class can reach the running
            // panel animator.
            val animator = BottomPanelController(viewBinding.inlinePayWay.root as ConstraintLayout)
            animator.start()
            bannerAnimator = animator

            binding?.inlinePayWay?.apply {
                val color = Color.parseColor("#99FFFFFF")

                (hintText as TextView).setTextColor(color)
                (titleText as TextView).setTextColor(Color.WHITE)
                (subtitleText as TextView).setTextColor(Color.WHITE)
                (detailText as TextView).setTextColor(Color.WHITE)

            }
        }



        // Each view gets its own listener, indexed 0 to 4, so one listener type handles continue,
        // close, sign, terms and privacy separately.
        binding?.let { viewBinding ->
            BottomDialog.setDebouncedClickListener(viewBinding.premiumContinue, PayWallClickListener(this, 0))
            BottomDialog.setDebouncedClickListener(viewBinding.closeIv, PayWallClickListener(this, 1))
            BottomDialog.setDebouncedClickListener(viewBinding.signTv, PayWallClickListener(this, 2))
            BottomDialog.setDebouncedClickListener(viewBinding.termsTv, PayWallClickListener(this, 3))
            BottomDialog.setDebouncedClickListener(viewBinding.privacyTv, PayWallClickListener(this, 4))
        }
    }

    /**
     * 根据滚动比例更新进度滑块的平移
     */
    fun updateBannerTranslation(scrollY: Int) {
        if (scrollRange <= 0) {
            binding?.progressThumb?.translationX = 0f
            return
        }
        val ratio = scrollY.toFloat() / scrollRange
        binding?.progressThumb?.translationX = ratio * maxTranslation
    }

    companion object {
        @JvmField
        val initialIndex = 0
    }

    val visibleItemCount: Int = 3

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MainActivity opens and this screen finishes only when the request code is 100 and the
        // result code is 101; any other pair is ignored.
        if (requestCode == 100) {
            if (resultCode == 101) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }


    }
    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so the field already holds the extra's value when
        // base-class setup runs. It stays true when the extra is absent.
        coldStart = intent.getBooleanExtra("cold_start", true)

        // The second call, which writes false under the same key, is made only when the check
        // returns true.
        if (e_2.i().b("app_is_first_open_02", true)) {
            e_2.i().f("app_is_first_open_02", false)
        }

        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.parseColor("#101010")

        // 按系统版本选择窗口控制器,并关闭状态栏的浅色外观
        val viewTreeHelper = ViewTreeHelper(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The controller is chosen by the highest matching threshold. API 31 gets
        // WindowControllerApi30, API 28 gets WindowControllerApi26, and anything below 26 gets the
        // legacy controller.
        val controller = if (sdkInt >= 35) WindowControllerApi35(window, viewTreeHelper)
        else if (sdkInt >= 30) WindowControllerApi30(window, viewTreeHelper)
        else if (sdkInt >= 26) WindowControllerApi26(window, viewTreeHelper)
        else WindowControllerLegacy(window, viewTreeHelper)
        controller.setLightStatusBar(false)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the banner scrolls only while the screen is in the foreground.
        binding?.reviewBanner?.stopAutoScroll()

    }



    override fun onResume() {
        super.onResume()

        binding?.reviewBanner?.apply {
            // isPaused is set before startAutoScroll on every resume.
            isPaused = true
            startAutoScroll()
        }

        // A new probe is made on each resume. It registers the "paywall_PV" entry and is flushed
        // right away, so every return to the screen sends it again.
        val probe = NetworkProbe()
        probe.register(
            "paywall_PV", EventBundleLambda(5)
        )
        probe.flushLogs()

    }
}
