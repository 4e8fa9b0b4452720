/*
 * Runs the premium subscription screen. createBinding checks the required views in order, then
 * wraps them with a ScrollView root. initState restores premiumType, starts a looping load
 * animation and styles the device-count text. It also launches PremiumStateTask, shows the
 * free-trial link only when the remote group's sku allows it, registers the purchase listener and
 * creates the still-empty adapter. initObservers then fills that adapter from BillingManager's
 * cache, launches the loading coroutine and links the loading dialog and login flow. Because
 * adapter is lateinit and set in initState, initObservers must run after initState. Resume and
 * stop each log an event, and onDestroy cancels the animation.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.premium2.OffsetDecoration
import app.premium2.PremiumAdapter2
import com.android.billingclient.api.ProductDetails
import ad.config.Group
import ad.config.RemoteAdConfigStore
import ad.config.Sku
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.NetworkProbe
import app.billing.BillingManager
import app.ui2.LoadingVisibilityObserver
import app.ui2.ObserverAdapter
import app.ui2.PremiumAnimationHider
import app.ui2.PremiumClickListener2
import app.ui2.PremiumLoadCoroutine2
import app.ui2.PremiumStateTask
import app.ui2.PremiumUiCallback
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.custom.CustomTypefaceSpan
import app.binding.PremiumBinding
import app.dialogs.LoadingDialog
import fonts.FontLoader
import kotlinx.coroutines.launch
import app.async.AppPrefs
import app.servers.PurchaseResultHandler
import app.network.PlanRepository
import viewbase.BaseBinding
import app.premium.BillingViewModel

class PremiumActivity : BaseActivity<PremiumBinding>() {

    /**
     * Assigned only in initState. initObservers reads adapter.productDetailsList, so calling it
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PremiumAdapter2
    val viewModel: BillingViewModel by viewModels()
    var selectedPlan: Pair<*, *>? = null
    /**
     * Reset to the current time on every onResume.
     */
    var startTimeMillis: Long = 0
    /**
     * Saved under "type" in onSaveInstanceState. initState restores it from there, or from the
     * "premium_type" extra, falling back to an empty string.
     */
    var premiumType = ""
    public override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)
        // missingId tracks the id being checked. A null lookup leaves the run block, and the
        // exception below reports that id's resource name.
        var missingId = R.id.lottie
        run {
            val refreshLottie = b_2.m(missingId, view) as LottieAnimationView? ?: return@run
            missingId = R.id.lottie_ll
            val lottieLl = b_2.m(missingId, view) as LinearLayout? ?: return@run
            // The inflated root must be a ScrollView, or this cast throws.
            val root = view as ScrollView
            missingId = R.id.more_devices_des
            val premiumDes = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_back
            val premiumBack = b_2.m(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.premium_con1
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con2
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con3
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con4
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con5
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con6
            if (b_2.m(missingId, view) as LinearLayoutCompat? == null) return@run
            missingId = R.id.premium_con7
            val premiumCon7 = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_continue
            val premiumContinue = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_list
            val premiumList = b_2.m(missingId, view) as RecyclerView? ?: return@run
            missingId = R.id.premium_point_tv
            if (b_2.m(missingId, view) as AppCompatTextView? == null) return@run
            missingId = R.id.premium_restore_tv
            val premiumRestoreTv = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_sign_tv
            val premiumSignTv = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_terms_tv
            val premiumTermsTv = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premium_title
            if (b_2.m(missingId, view) as AppCompatTextView? == null) return@run
            missingId = R.id.skip_free_page
            val skipFreePage = b_2.m(missingId, view) as AppCompatTextView? ?: return@run
            missingId = R.id.premiumLay
            // premiumLay is accepted as any View type and passed as the binding's last argument.
            val contentView = b_2.m(missingId, view) as View? ?: return@run
            return PremiumBinding(
                root, refreshLottie, lottieLl, premiumDes, premiumBack, premiumCon7, premiumContinue,
                premiumList, premiumRestoreTv, premiumSignTv, premiumTermsTv, skipFreePage, contentView
            )
        }
        // This is reached only through return@run, after a required view came back null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {

        // 优先使用 BillingManager 中的缓存数据
        if (BillingManager.productList.isNotEmpty()) {
            if (adapter.productDetailsList.isNotEmpty()) {
                return
            }
            // Cached products are paired with PlanRepository.plans. The load animation is then
            // stopped and its container hidden, ahead of the 3-second timer set in initState.
            adapter.setData(BillingManager.productList,PlanRepository.plans)
            binding?.let {
                it.refreshLottie.cancelAnimation()
                binding?.lottieLl?.visibility = View.GONE
            }
        }

        // This runs whenever the early return above was not taken, including when the cache is
        // empty.
        lifecycleScope.launch(block = PremiumLoadCoroutine2(this, null))

        val dialog = LoadingDialog(this)
        // A new LoadingDialog is created on each call, and its visibility follows
        // viewModel.stateLiveData for as long as this activity's lifecycle lasts.
        viewModel.stateLiveData.observe(this, ObserverAdapter(LoadingVisibilityObserver(dialog, 4), 0))

        // 收集用户状态的变化
        AppPrefs.collectInActivity(this, AppPrefs.isLoginFlow, PremiumUiCallback(this, 1))

    }

    override fun initState(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent, so a recreated activity keeps the type it
        // had before.
        premiumType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: ""
        } else {
            intent.getStringExtra("premium_type") ?: ""
        }
        //初始化加载动画 图片
        binding?.apply{
            lottieLl.visibility = View.VISIBLE
            refreshLottie.setAnimation("refresh.json")
            refreshLottie.imageAssetsFolder = "images/"
            refreshLottie.loop(true)
            refreshLottie.playAnimation()
            // The hider runs 3000 ms later on the animation view's queue, whether or not the data
            // has loaded by then.
            refreshLottie.postDelayed(PremiumAnimationHider(refreshLottie, this@PremiumActivity, 0), 3000)
        }

        //标题说明文字
        var subStr = getString(R.string.up_to_6_devices)
        val subSub = getString(R.string.up_to_6_devices_sub)
        val spannableString = SpannableString(subStr)
        val typeface = FontLoader.load(R.font.roboto_semibold, applicationContext)
        // Only the first "6" gets a one-character span. For example, in "Up to 6 devices" the
        // index is 6, so the span covers [6, 7).
        var startIndex = subStr.indexOf("6")
        if (startIndex != -1) {
            val color = getColor(R.color.color_0DC003_00A74D)
            val foregroundColorSpan = ForegroundColorSpan(color)
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The typeface!! assertion throws if FontLoader.load returned null. It is reached only
            // when a match was found.
            val customTypefaceSpan = CustomTypefaceSpan(typeface!!)
            spannableString.setSpan(customTypefaceSpan, startIndex,startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The first occurrence of subSub gets the same color and typeface over its full length. If
        // subSub contains the highlighted "6", the two spans overlap with identical styling.
        startIndex = subStr.indexOf(subSub)
        if (startIndex != -1) {
            val color = getColor(R.color.color_0DC003_00A74D)
            val foregroundColorSpan = ForegroundColorSpan(color)
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + subSub.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val customTypefaceSpan = CustomTypefaceSpan(typeface!!)
            spannableString.setSpan(customTypefaceSpan, startIndex,startIndex + subSub.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding?.premiumDes?.text = spannableString

        lifecycleScope.launch(block = PremiumStateTask(this, null))

        //免费试用开关
        val groupId: Group? = RemoteAdConfigStore.currentGroup()
        val sku: Sku? = groupId?.sku
        // The result is false whenever the group or its sku is null, so the trial link stays
        // hidden without remote configuration.
        val isFreeEnable = groupId != null && sku != null && sku.freeTrialEnabled
        binding?.apply {
            skipFreePage.visibility = if (isFreeEnable) View.VISIBLE else View.GONE
        }

        //trail按钮
        binding?.let { BottomDialog.setDebouncedClickListener(it.skipFreePage, PremiumClickListener2(this, 1)) }

        //恢复购买按钮
        binding?.let { BottomDialog.setDebouncedClickListener(it.premiumRestoreTv, PremiumClickListener2(this, 2)) }

        //条款点击
        binding?.let { BottomDialog.setDebouncedClickListener(it.premiumTermsTv, PremiumClickListener2(this, 3)) }

        //注册query订阅回调
        BillingManager.setPurchaseListener(this, PurchaseResultHandler(this, 4))

        //设置初始数据
        val initial = ArrayList<ProductDetails>()
        // The adapter starts empty. initObservers fills it from BillingManager's cached data when
        // there is any.
        val premiumAdapter = PremiumAdapter2(initial)
        // Item taps go to PremiumUiCallback with code 3. The same class handles the login flow
        // (code 1) and both log events (codes 0 and 2).
        premiumAdapter.onItemClick = PremiumUiCallback(this, 3)
        adapter = premiumAdapter

        binding?.let { BottomDialog.setDebouncedClickListener(it.premiumContinue, PremiumClickListener2(this, 4)) }

        //返回按钮
        binding?.let { BottomDialog.setDebouncedClickListener(it.premiumBack, PremiumClickListener2(this, 5)) }

        binding?.premiumList?.adapter = adapter
        binding?.premiumList?.layoutManager = LinearLayoutManager(this)
        // Each row gets a bottom offset equal to AppPrefs.dp6ToPx of this context.
        binding?.premiumList?.addItemDecoration(
            OffsetDecoration(
                mapOf(
                    "SPACE_BOTTOM" to AppPrefs.dp6ToPx(this)
                )
            )
        )

        // Every clickable view in this method shares PremiumClickListener2 and is told apart by
        // the code: 0 for sign, 1 for trial, 2 for restore, 3 for terms, 4 for continue and 5 for
        // back.
        binding?.let { BottomDialog.setDebouncedClickListener(it.premiumSignTv, PremiumClickListener2(this, 0)) }
    }


    /**
     * An empty text uses the format string without an argument; otherwise the text is passed as
     * its argument. The whole result is underlined, and nothing happens if the binding is null.
     */
    fun showTryFreeText(text:String){
        val spannableString = if (text.isNotEmpty()) {
                SpannableString(getString(R.string.not_ready_pay_try_free,text))
        }else {
            SpannableString(getString(R.string.not_ready_pay_try_free))
        }
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(underlineSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.skipFreePage?.let {
            it.text = spannableString
        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key "type" must match the one read back in initState.
        outState.putString("type",premiumType)
    }


    override fun onResume() {
        super.onResume()
        startTimeMillis = System.currentTimeMillis()
        val event = NetworkProbe()
        // This is registered and flushed on every resume, together with the reset of
        // startTimeMillis above.
        event.register("premium_pv", PremiumUiCallback(this, 0))
        event.flushLogs()
    }


    override fun onStop() {
        super.onStop()
        val event = NetworkProbe()
        // onStop also fires when the app goes to the background, so "premium_leave" can be logged
        // without the screen being closed.
        event.register("premium_leave", PremiumUiCallback(this, 2))
        event.flushLogs()
    }



    override fun onDestroy() {
        binding?.apply {
            // The looping animation is cancelled before super.onDestroy runs.
            this.refreshLottie?.cancelAnimation()
        }
        super.onDestroy()
    }


}
