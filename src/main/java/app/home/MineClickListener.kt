/*
 * Routes taps on the account screen to an action chosen by caseIndex, each run against the owning
 * MineFragment. Most branches start an activity or open a URL through NetUtils.openUrl. Those
 * guarded by context?.let or activity?.let ignore the tap when the fragment is detached, while the
 * requireActivity() branches throw instead. Branch 0 lazily builds a redeem-code dialog held in
 * the fragment's popup state, so repeat taps reuse it. Branches 13 and 16 log a NetworkProbe event
 * before acting.
 */
package app.home

import unnamed.BottomDialog
import app.billing.NetworkProbe
import app.premium.PremiumViewModel
import android.app.Dialog
import android.content.Intent
import android.support.v4.media.session.b_2
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.async.AppPrefs
import app.async.NetUtils
import app.dialogs.InputConfirmClickListener
import app.dialogs.InputDialogState
import app.dispatch.DispatchingLambda
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import app.ui2.DispatchingAction
import app.ui2.InputTextWatcher
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.firebase.messaging.n_2
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.activity.InviteActivity
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.MineActivity
import com.pack.deeply.words.pages.activity.NotificationActivity
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity
import com.pack.deeply.words.pages.activity.PushNotifyActivity
import com.pack.deeply.words.pages.activity.SettingActivity
import com.pack.deeply.words.pages.activity.SpecialFeaturesActivity
import kotlinx.coroutines.launch

class MineClickListener(val fragment: MineFragment, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (caseIndex) {
            0 -> {
                fragment.run {
                    // The popup state is created once, with DispatchingLambda(this, 17) as its
                    // callback, and only while a context exists; without one the rest of this
                    // branch is skipped.
                    if (popup == null){
                        context?.let {
                            popup = InputDialogState(it, callBack = DispatchingLambda(this, 17))
                        }
                    }
                    popup?.let { state ->
                        // Builds the redeem-code dialog on first use.
                        if (state.dialog == null) {
                            val dialog = Dialog(state.context, StyleRes.DialogTheme)
                            val root = dialog.layoutInflater.inflate(LayoutRes.dialog_redeem_code, null, false)
                            // Each b_2.m call runs only if the previous one returned a view, and
                            // viewId holds the last ID tried, so the exception names the first
                            // missing view. For example, if code_edit is absent, viewId is
                            // code_edit, redeemBtn stays null and the message names code_edit.
                            var viewId = ViewIds.action_bar
                            val actionBar = b_2.m(viewId, root) as LinearLayout?
                            var codeEdit: AppCompatEditText? = null
                            var redeemBtn: AppCompatTextView? = null
                            if (actionBar != null) {
                                viewId = ViewIds.code_edit
                                codeEdit = b_2.m(viewId, root) as AppCompatEditText?
                                if (codeEdit != null) {
                                    viewId = ViewIds.redeem_btn
                                    redeemBtn = b_2.m(viewId, root) as AppCompatTextView?
                                }
                            }
                            if (actionBar == null || codeEdit == null || redeemBtn == null) {
                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
                            }
                            // The four views go into binding fields b to e, which the listeners
                            // below read back through state.binding.
                            val rootLayout = root as LinearLayout
                            val binding = n_2()
                            binding.b = rootLayout
                            binding.c = actionBar
                            binding.d = codeEdit
                            binding.e = redeemBtn
                            state.binding = binding
                            dialog.setContentView(rootLayout)
                            // The sheet spans the full width, wraps its content height, sits at
                            // the bottom of the screen and dims the content behind it by half.
                            dialog.window?.let { window ->
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                window.setGravity(Gravity.BOTTOM)
                                window.setDimAmount(0.5f)
                                window.setWindowAnimations(StyleRes.DialogAnimation)
                            }
                            dialog.setCanceledOnTouchOutside(true)
                            (state.binding.d as AppCompatEditText).addTextChangedListener(InputTextWatcher(state, 4))
                            val redeemButton = state.binding.e as AppCompatTextView
                            BottomDialog.setDebouncedClickListener(redeemButton, InputConfirmClickListener(state, 0))
                            val actionBarView = state.binding.c as LinearLayout
                            BottomDialog.setDebouncedClickListener(actionBarView, InputConfirmClickListener(state, 1))
                            // Assigned last, so a missing view leaves state.dialog null and the
                            // next tap tries to build the dialog again.
                            state.dialog = dialog
                        }
                        val shownDialog = state.dialog
                        // A dialog already on screen is not shown a second time.
                        if (shownDialog != null && !shownDialog.isShowing) {
                            state.dialog?.show()
                        }
                    }
                }
            }
            1 -> {
                fragment.run {
                    activity?.let {
                        NetUtils.openUrl(it, "https://www.youtube.com/@examplechannel")
                    }
                }
            }
            2 -> {
                fragment.run {
                    copyUid()
                }
            }
            3 -> {
                // A first country of "ru", compared without regard to case, gets a fixed link.
                // Everyone else gets the value from e_2.i().e for key "tg_adr", with a fixed
                // invite link as the second argument.
                if (AppPrefs.getFirstCountry().equals("ru", true)) {
                    fragment.run {
                        activity?.let {
                            NetUtils.openUrl(it, "https://t.me/example_channel_ru")
                        }
                    }
                } else {
                    fragment.run {
                        activity?.let {
                            NetUtils.openUrl(it, e_2.i().e("tg_adr", "https://t.me/+exampleInvite"))
                        }
                    }
                }
            }
            4 -> {
                fragment.run {
                    requireActivity().let { activity ->
                        d_2.i(activity, DispatchingAction(5, this, activity))
                    }
                }
            }
            5 -> {
                fragment.run {
                    requireActivity().let { activity ->
                        startActivity(Intent(activity, PushNotifyActivity::class.java))
                    }
                }
            }
            6 -> {
                fragment.run {
                    requireActivity().let { activity ->
                        startActivity(Intent(activity, NotificationActivity::class.java))
                    }
                }
            }
            7 -> {
                fragment.run {
                    requireActivity().let { activ ->
                        val pi = AppPrefs.createPremiumIntent(activ, "mine_upgrade")
                        startActivity(Intent(pi))
                    }
                }
            }
            8 -> {
                fragment.run {
                    context?.let {
                        // Passes this app's own package name.
                        PremiumViewModel.openStoreListing(it, it.packageName)
                    }
                }
            }
            // Same action as case 2.
            9 -> {
                fragment.run {
                    copyUid()
                }
            }
            10 -> {
                fragment.run {
                    context?.let {
                        startActivity(Intent(it, SettingActivity::class.java))
                    }
                }
            }
            11 -> {
                fragment.run {
                    context?.let {
                        Intent(it, PrivacyPolicyActivity::class.java).let { intent ->
                            intent.putExtra("type", "privacy_policy")
                            startActivity(intent)
                        }
                    }
                }
            }
            12 -> {
                fragment.run {
                    context?.let {
                        Intent(it, PrivacyPolicyActivity::class.java).let { intent ->
                            intent.putExtra("type", "terms")
                            startActivity(intent)
                        }
                    }
                }
            }
            13 -> {
                fragment.run {
                    // The restore event is logged first. checkRestorePurchase() then runs in the
                    // view lifecycle scope, so it is cancelled when the fragment's view is
                    // destroyed, and viewLifecycleOwner throws if no view exists.
                    val logger = NetworkProbe()
                    logger.register("ua_paid_restore", EventBundleLambda(16))
                    logger.flushLogs()
                    viewLifecycleOwner.lifecycleScope.launch {
                        checkRestorePurchase()
                    }
                }
            }
            14 -> {
                fragment.run {
                    context?.let {
                        startActivity(Intent(it, FAQPageActivity::class.java))
                    }
                }
            }
            15 -> {
                fragment.run {
                    context?.let {
                        startActivity(Intent(it, SpecialFeaturesActivity::class.java))
                    }
                }
            }
            16 -> {
                fragment.run {
                    context?.let {
                        val logger = NetworkProbe()
                        // Unlike case 13, this event is registered with no bundle filler.
                        logger.register("log_click", null)
                        logger.flushLogs()
                        startActivity(Intent(it, LoginActivity::class.java))
                    }
                }
            }
            17 -> {
                fragment.run {
                    context?.let {
                        // A logged-in user goes to MineActivity, and anyone else goes to the login
                        // screen.
                        if(AppPrefs.isLoginFlow.value) {
                            startActivity(Intent(it, MineActivity::class.java))
                        } else {
                            startActivity(Intent(it, LoginActivity::class.java))
                        }
                    }
                }
            }
            18 -> {
                fragment.run {
                    context?.let {
                        startActivity(Intent(it, MineActivity::class.java))
                    }
                }
            }
            else -> {
                // Any index above 18 opens InviteActivity, and only when the host is a
                // MainActivity.
                fragment.run {
                    val mainActivity = activity as? MainActivity
                    mainActivity?.let {
                        startActivity(Intent(it, InviteActivity::class.java))
                    }
                }
            }

        }
    }
}
