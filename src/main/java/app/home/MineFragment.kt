/*
 * Renders the account screen from stored login, VIP and uid values and attaches a click handler to
 * each row. initViews subscribes to the login flag, a shared flag and an unread count, so later
 * emissions re-run updateLoginState and updateVipState. loadData then registers with EventBus,
 * applies the stored values once and wires the listeners. VIP status is always derived by
 * comparing a stored expiration time with the device clock shifted by an NTP offset.
 * updateVipState ends in updateUid, and onResume refreshes the uid and the notification label
 * again; the EventBus registration is undone in onDestroyView.
 */
package app.home

import unnamed.BottomDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import ads.AdLogger
import app.async.AppPrefs
import app.binding.DetailScrollBinding
import app.config.AppEnvironment
import prefs.PrefsReader
import app.dialogs.InputDialogState
import app.dialogs.LoadingDialog
import app.handlers.DispatchHandler
import app.message.DismissDialogEvent
import app.telsalia.NotificationCache
import app.payment.analytics.SubPlanManager
import app.premium.PremiumViewModel
import app.resources.DrawableRes
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.ui.ViewBindingFragment
import androidx.core.view.ViewCompat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MineFragment : ViewBindingFragment<DetailScrollBinding>() {
    /**
     * Set elsewhere; onDiscountEvent dismisses it and then clears it, so a second event finds null
     * and does nothing.
     */
    internal var popupManager: LoadingDialog? = null
    /**
     * Only its dialog is touched here, dismissed when the view is destroyed.
     */
    var popup: InputDialogState? = null
    /**
     * activityViewModels scopes this instance to the host activity, so other fragments of that
     * activity share it.
     */
    val viewModel: PremiumViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailScrollBinding {
        // Inflated with a null parent and no attachment, so the container argument is unused and
        // no parent layout params are applied to the root.
        return DetailScrollBinding.bind(layoutInflater.inflate(LayoutRes.fragment_mine, null, false))
    }

    override fun initViews() {
        // Each emission re-runs the matching update, so the screen follows later login or flag
        // changes without calling loadData again.
        AppPrefs.collectInFragment(this, AppPrefs.isLoginFlow) { value -> updateLoginState(value) }
        AppPrefs.collectInFragment(this, AppPrefs.isSharedFlagOne) { value -> updateVipState(value) }
        AppPrefs.collectInFragment(this, NotificationCache.unreadCountView, MineStateCollector(this, 2))
    }

    override fun loadData() {
        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so loadData must run once per view.
        EventBus.getDefault().register(this)

        val inviteSwitch = AppEnvironment.getPrefs().getBoolean("invite_switch")
        binding?.let { v ->
            v.thirdRow.visibility = if (inviteSwitch) View.VISIBLE else View.GONE
        }

        binding?.let { v ->
            v.tenthRow.visibility = if (com.bumptech.glide.e_2.i().getBoolean("redeem_switch", false)) View.VISIBLE else View.GONE
        }

        val isLoggedIn = com.bumptech.glide.e_2.i().getBoolean("user_is_login", false)
        updateLoginState(isLoggedIn)

        // The NTP offset corrects the device clock. For example, an expiration of 1,000,000
        // against a corrected now of 999,000 counts as active.
        val currentTime = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        val vipExpirationTime = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
        // The comparison is strict, so an expiration equal to now is expired. A missing value
        // reads as 0, which is never VIP.
        updateVipState(vipExpirationTime > currentTime)

        // footnoteText and captionText both show the uid that updateUid writes.
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.footnoteText, MineClickListener(this, 9))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.captionText, MineClickListener(this, 2))
        }
        // OR-ing the flag adds the underline and keeps any paint flags already set.
        binding?.let { v ->
            v.valueText.paintFlags = v.valueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding?.let { v ->
            v.labelText.paintFlags = v.labelText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // The label depends on whether the invite promotion is the three-day one.
        binding?.phoneText?.text = if (AdLogger.isInviteThreeDays()) {
            getString(StringResourceIds.get_3_days_free)
        } else {
            getString(StringResourceIds.get_1_month_free)
        }

        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.firstRow, MineClickListener(this, 4))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.ninthRow, MineClickListener(this, 5))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.eighthRow, MineClickListener(this, 6))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.ribbonText, MineClickListener(this, 7))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.fourthRow, MineClickListener(this, 8))
        }

        val ctx = context
        if (ctx != null) {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 1)
            val versionText = getString(StringResourceIds.version, packageInfo.versionName)
            binding?.unitText?.text = versionText
        }
        // These holders are captured by the listener, so the last tap time and the tap count
        // persist between taps. A fresh pair is created on each loadData.
        val lastClickTime = Ref.LongRef()
        val clickCount = Ref.IntRef()
        binding?.unitText?.setOnClickListener(MultiTapClickListener(lastClickTime, clickCount, this, 0))
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.sixthRow, MineClickListener(this, 10))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.valueText, MineClickListener(this, 11))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.labelText, MineClickListener(this, 12))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.fifthRow, MineClickListener(this, 13))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.secondRow, MineClickListener(this, 14))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.seventhRow, MineClickListener(this, 15))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.bottomLayout, MineClickListener(this, 16))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.thumbImage, MineClickListener(this, 17))
        }
        // middleLayout and thirdRow use a plain listener rather than the debounced helper, so each
        // tap fires even when taps come quickly.
        binding?.middleLayout?.setOnClickListener(MineClickListener(this, 18))
        binding?.thirdRow?.setOnClickListener(MineClickListener(this, 19))
        // tenthRow is the row shown only when "redeem_switch" is set above.
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.tenthRow, MineClickListener(this, 0))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.footerRow, MineClickListener(this, 1))
        }
        binding?.let { v ->
            BottomDialog.setDebouncedClickListener(v.eleventhRow, MineClickListener(this, 3))
        }
    }

    override fun onBeforeViewCreated() {
        // Runs before view creation and only when a binding already exists; otherwise no inset
        // listener is attached.
        binding?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v.scrollRoot, DispatchHandler(13))
        }
    }

    fun updateUid() {
        // Any exception, such as malformed JSON, becomes an empty uid through getOrElse below.
        val result = runCatching {
            AppPrefs.getUserInfo().let { userInfoStr ->
                if (userInfoStr.isNullOrEmpty()) return@let ""
                JSONObject(userInfoStr).optString("uid")
            }
        }
        val uid = result.getOrElse { "" }
        // An empty uid hides both uid texts instead of showing blank space.
        val uidVisibility = if (uid.isEmpty()) View.GONE else View.VISIBLE
        binding?.let { v ->
            v.footnoteText.text = uid
            v.footnoteText.visibility = uidVisibility
        }
        binding?.let { v ->
            v.captionText.text = uid
            v.captionText.visibility = uidVisibility
        }
    }

    /** Restores purchases, with loading shown and the outcome toasted. */
    suspend fun checkRestorePurchase() = RestorePurchaseSuspend(this)()

    /**
     * Reads the uid from the displayed text rather than from storage, so it copies what updateUid
     * last showed. An empty text copies nothing.
     */
    fun copyUid() {
        val uid = binding?.footnoteText?.text?.toString() ?: ""
        if (uid.isNotEmpty()) {
            val ctx = context
            if (ctx != null) {
                // The safe cast gives null if the service is not a ClipboardManager, and then no
                // clip is set.
                val clipboard = ctx.getSystemService("clipboard") as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("uid", uid))
                Toast.makeText(ctx, getString(StringResourceIds.copied), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Both branches compute VIP the same way and use it only to choose the avatar drawable. Login
     * decides which of middleLayout and bottomLayout is visible.
     */
    fun updateLoginState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val currentTime = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
            val vipExpirationTime =
                com.bumptech.glide.e_2.i().getLong("vip_expiration_time", 0L)

            val isVipActive = vipExpirationTime > currentTime

            if (isVipActive) {
                binding?.thumbImage?.setImageResource(DrawableResources.avatar_signin)
            } else {
                binding?.thumbImage?.setImageResource(DrawableRes.avatar_signin)
            }

            var userName = ""
            val userInfo = AppPrefs.getUserInfo()
            // Unlike updateUid, this parse is not wrapped in runCatching, so an exception from
            // malformed stored user info propagates to the caller.
            if (userInfo.isNotEmpty()) {
                val info = JSONObject(userInfo)
                userName = info.optString("username")
            }
            binding?.let { v ->
                val safeUserName = if (userName.lowercase() != "null" && userName.lowercase() != "none") userName else ""
                v.sectionTitleText.text = safeUserName
            }
            binding?.bottomLayout?.visibility = View.GONE
            binding?.middleLayout?.visibility = View.VISIBLE
        } else {
            val currentTime = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
            val vipExpirationTime =
                com.bumptech.glide.e_2.i().getLong("vip_expiration_time", 0L)

            val isVipActive = vipExpirationTime > currentTime

            if (isVipActive) {
                binding?.thumbImage?.setImageResource(DrawableResources.avatar_no_sign)
            } else {
                binding?.thumbImage?.setImageResource(DrawableRes.avatar_no_sign)
            }
            binding?.bottomLayout?.visibility = View.VISIBLE
            binding?.middleLayout?.visibility = View.GONE
        }
    }

    /**
     * vipStatus comes from the caller, but the expiration date is re-read here for display, so the
     * two come from separate sources.
     */
    fun updateVipState(vipStatus: Boolean) {
        if (vipStatus) {
            binding?.chipsRow?.visibility = View.VISIBLE
            binding?.filtersRow?.visibility = View.VISIBLE
            binding?.nameText?.visibility = View.GONE
            binding?.addressText?.visibility = View.GONE
            val expirationTime =
                PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
            // A value of 0 means nothing is stored, so the date label is hidden rather than
            // showing the epoch.
            if (expirationTime > 0L) {
                // The pattern has no zero padding for month and day and follows the device locale.
                val sdf = SimpleDateFormat("yyyy/M/d", Locale.getDefault())
                binding?.let { v ->
                    v.emptyText.text = sdf.format(Date(expirationTime))
                }
                binding?.emptyText?.visibility = View.VISIBLE
            } else {
                binding?.emptyText?.visibility = View.GONE
            }
        } else {
            binding?.chipsRow?.visibility = View.GONE
            binding?.filtersRow?.visibility = View.GONE
            binding?.nameText?.visibility = View.VISIBLE
            binding?.addressText?.visibility = View.VISIBLE
        }

        // topLayout and sideLayout are mutually exclusive and switch on VIP status.
        binding?.topLayout?.visibility = if (vipStatus) View.VISIBLE else View.GONE
        binding?.sideLayout?.visibility = if (vipStatus) View.GONE else View.VISIBLE
        // fifthRow shows only when the user is not VIP and third-party payments are disabled.
        binding?.fifthRow?.visibility = if (vipStatus || SubPlanManager.isThirdPaymentsEnabled()) View.GONE else View.VISIBLE

        // Refreshing here keeps the uid texts current whenever VIP state changes.
        updateUid()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Dismissing the dialog stops it from outliving the view it was shown over.
        popup?.dialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiscountEvent(event: DismissDialogEvent) {
        // lifecycleScope cancels this job once the fragment is destroyed, so a late event cannot
        // touch a dismissed dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            popupManager?.let {
                it.dismiss()
                popupManager = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { v ->
            val notificationEnabled = com.bumptech.glide.e_2.i().getBoolean("notify_all_switch", true)
            v.buttonText.text = if (notificationEnabled) getString(StringResourceIds.on) else getString(StringResourceIds.off)
        }
        // The uid is re-read on each resume, so user info that changed while the screen was hidden
        // appears on return.
        updateUid()
    }
}
