/*
 * Implements one Function1 whose behaviour is chosen by the integer kind fixed at construction, so
 * a single class can serve as many different callbacks. Each call casts the captured target and
 * the argument p0 to the types that branch expects. It then updates fields on the target, fills an
 * analytics Bundle, starts work or screens, or returns a computed value. Only kinds 2, 3 and 28
 * return something other than Unit; every other branch falls through to the final return Unit.
 * Nothing checks types beforehand, so a kind paired with the wrong target or argument fails with a
 * ClassCastException at the cast.
 */
package app.network

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.billing.NetworkProbe
import app.bootstrap.ActionDispatcher
import app.async.AppPrefs
import app.async.NetUtils
import app.connectivity.ConnectivityConfig
import app.connectivity.ConnectivityMonitor
import app.connectivity.handleConfig
import app.db.ConfigDatabase
import app.dialogs.InputDialogState
import app.dialogs.MultiModeDialog
import app.dialogs.PortPickerDialog
import app.dispatch.DispatchingLambda
import app.message.CountDownEvent
import app.message.InviteEvent
import app.home.AddRulesFragment
import app.home.AdvancedFragment
import app.home.EventBundleLambda
import app.telsalia.AppUtils
import app.telsalia.NotificationItem
import app.holder.DatabaseHolder
import language.Language
import subscription.vip.ReportInfo
import app.resources.StringResourceIds
import prefs.PrefsReader
import helpers.AnalyticsHelper
import app.topic.TopicInfo
import app.ui2.NotificationActionRunner
import app.ui2.SettingResetTask
import app.probe.SelectionResult
import app.probe.ServiceStatus
import app.probe.VpnManager
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.appset.AppSetIdInfo
import com.pack.deeply.words.pages.activity.AddRulesActivity
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import com.pack.deeply.words.pages.activity.LanguageActivity
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.LoginEmailActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.NotificationActivity
import com.pack.deeply.words.pages.activity.PayUpgradeActivity
import com.pack.deeply.words.pages.activity.PayWallTrailActivity
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import com.pack.deeply.words.pages.activity.PushNotifyActivity
import com.pack.deeply.words.pages.activity.RateFeedBackActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import com.pack.deeply.words.pages.activity.SettingActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.bean.RedeemResult
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * target is the object the chosen branch works on, and kind selects the branch; any kind not
 * matched by 0 to 28, including negative values, lands in the final else branch.
 */
public class ActionCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The type p0 must have differs per branch, for example a Bundle for the analytics branches 4,
     * 9, 13 and 24 to 27, and a String for 18, 22 and 28.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val job = target as Job
                // The shared refreshJob is cleared only when it still holds this same job, so a
                // call for a job that has since been replaced leaves the newer reference in place.
                if (job == UserSession.refreshJob) {
                    UserSession.refreshJob = null
                }
            }
            1 -> {
                // The database passed in overwrites whatever the holder had before, with no null
                // or equality check.
                val database = p0 as ConfigDatabase
                (target as DatabaseHolder).database = database
            }
            2 -> {
                val configList = p0 as ConnectivityConfig
                // The result of the handleConfig extension goes back to the caller unchanged.
                return (target as ConnectivityMonitor).handleConfig(configList)
            }
            3 -> {
                // The DispatchingLambda's own target must be a Callable; its result becomes this
                // callback's return value, and any exception from call() propagates to the caller.
                return ((target as DispatchingLambda).target as Callable<*>).call()
            }
            4 -> {
                (p0 as Bundle).putString("topic", (target as TopicInfo).topic)
            }
            5 -> {
                NetUtils.openAppSettings(target as AddRulesActivity)
            }
            6 -> {
                (target as DiscountRedemptionActivity).run {
                    // The new offer pair is stored before the price text is refreshed, so the text
                    // is built from the pair just selected.
                    curProduct = p0 as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>
                    updatePriceText()
                }
            }
            7 -> {
                (target as HalloweenEventActivity).run {
                    // As in the branch above, the selection is assigned first so the discount text
                    // reads the new pair.
                    selectedProductPair = p0 as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>
                    updateDiscountText()
                }
            }
            8 -> {
                val language = p0 as Language
                (target as LanguageActivity).run {
                    selectedLanguage = language
                    // The confirm button is shown only when the picked locale's language tag
                    // differs from the stored app language; picking the current language leaves
                    // the button's visibility as it was, and this branch never hides it.
                    if (AppPrefs.getAppLanguage() != language.locale.toLanguageTag()) {
                        binding?.let { it.languageConfirm.visibility = View.VISIBLE }
                    }
                }
            }
            9 -> {
                (p0 as Bundle).run {
                    target as LaunchActivity
                    // Both flags are written as their string forms, "true" or "false", not as
                    // Bundle booleans.
                    putString("is_first_open", target.launchSession.isFirst.toString())
                    putString("cold_start", target.launchSession.isColdStart.toString())
                }
            }
            10 -> {
                val pair = p0 as Pair<Int, CharSequence>
                val (code, msg) = pair
                (target as LoginEmailActivity).run {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    // The toast is shown for every code; code 14873 then opens the email code
                    // screen with the entered email, while any other code logs a log_failed event
                    // that carries the whole pair.
                    if (code == 14873) {
                        val intent = Intent(this, SendEmailCodeActivity::class.java)
                        intent.putExtra("email", email)
                        startActivity(intent)
                    } else {
                        val probe = NetworkProbe()
                        probe.register("log_failed", ActionDispatcher(9, this, pair))
                        probe.flushLogs()
                    }
                }
            }
            11 -> {
                val item = p0 as NotificationItem
                val probe = NetworkProbe()
                val activity = target as NotificationActivity
                // The click is logged before the dialog opens, and the dialog gets the clicked
                // item together with a runner built from the activity and the value 1.
                probe.register("notification_click", ActionDispatcher(10, item, activity))
                probe.flushLogs()
                val runner = NotificationActionRunner(activity, 1)
                MultiModeDialog(activity, item, runner).show()
            }
            12 -> {
                (target as PayUpgradeActivity).selectedProduct = p0 as ProductInfoItem
            }
            13 -> {
                (p0 as Bundle).run {
                    target as ReportInfo
                    putString("ab_group", target.abGroup)
                    putString("config_version", target.configVersion)
                }
            }
            14 -> {
                val selectedItem = p0 as ProductInfoItem
                (target as PayWallTrailActivity).selectedItem = selectedItem
            }
            15 -> {
                val product = p0 as Pair<CachedProduct, CachedOffer>
                (target as PremiumColdActivity).run {
                    selectedPair = product
                    updatePriceText()
                }
            }
            16 -> {
                val it = p0 as Int
                // Index 0, or any index not matched below, keeps auto; 1 gives trojan, 2 gives
                // hysteria2, and the last index of target gives shadowsocks. With a 5-entry list,
                // index 4 gives shadowsocks while index 3 stays auto. Because 1 and 2 are tested
                // first, in a 3-entry list index 2 gives hysteria2, not shadowsocks. The list is
                // only read when the index is not 0.
                var nodeType = "auto"
                if (it != 0) {
                    if (it == 1) {
                        nodeType = "trojan"
                    } else if (it == 2) {
                        nodeType = "hysteria2"
                    } else if (it == (target as List<*>).size - 1) {
                        nodeType = "shadowsocks"
                    }
                }
                com.bumptech.glide.e_2.i().i("protocol_switch", nodeType)
                // A running service is stopped with reason protocol_changed; this branch does not
                // start it again.
                if (ServiceStatus.isStarted()) {
                    VpnManager.stopVpnService(1, "protocol_changed")
                }
            }
            17 -> {
                NetUtils.openAppSettings(target as PushNotifyActivity)
            }
            18 -> {
                val feedback = p0 as String
                (target as RateFeedBackActivity).run {
                    feedbackText = feedback
                    // The comment field and root are made visible and the root is marked selected
                    // once feedback text has been stored.
                    binding?.feedComments?.visibility = View.VISIBLE
                    binding?.root?.visibility = View.VISIBLE
                    binding?.root?.isSelected = true
                }
            }
            19 -> {
                (target as SettingActivity).run {
                    // The loading flag is set before the reset work is launched on the IO
                    // dispatcher.
                    viewModel.loading.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) { SettingResetTask(this@run)(this) }
                }
            }
            20 -> {
                val text = p0 as String?
                (target as PortPickerDialog).run {
                    (binding.d as AppCompatTextView).isEnabled = text != null
                }
            }
            21 -> {
                val result = p0 as RedeemResult
                (target as InputDialogState).run {
                    // Only Success is parsed; each other subtype maps to a toast, and a type that
                    // none of the checks match ends in NoWhenBranchMatchedException.
                    if (result is RedeemResult.Success) {
                        try {
                            // Any exception thrown while parsing, posting events or starting the
                            // activity is swallowed by the catch below, so a malformed success
                            // payload gives the user no feedback.
                            val json = JSONObject(result.info)
                            val status = json.optInt("follow")
                            val stats = json.optInt("indicators")
                            val nodeType = json.optBoolean("invite_status")
                            val threshold = json.optInt("kicks")
                            // optInt and optBoolean read missing keys as 0 or false, so a payload
                            // without follow does nothing. For example,
                            // {"follow":2,"indicators":1,"kicks":3} posts InviteEvent("1", 3),
                            // while follow 1 posts an event only if invite_status is true.
                            if (status == 1) {
                                if (nodeType) {
                                    EventBus.getDefault().post(InviteEvent("0", 0))
                                }
                            } else if (status == 2) {
                                val remedy = json.optString("remedy")
                                // A non-empty remedy is passed on under user_campaign, and the
                                // default log is flushed, before the indicators value is checked.
                                if (!remedy.isNullOrEmpty()) {
                                    com.bumptech.glide.e_2.i().i("user_campaign", remedy)
                                    NetworkProbe().flushDefaultLog()
                                }
                                if (stats == 1) {
                                    EventBus.getDefault().post(InviteEvent("1", threshold))
                                } else if (stats == 2) {
                                    EventBus.getDefault().post(CountDownEvent(json.toString()))
                                    // The same JSON text is posted as a CountDownEvent and also
                                    // passed to the discount screen as the console_data extra.
                                    val intent = Intent(context, DiscountRedemptionActivity::class.java)
                                    intent.putExtra("console_data", json.toString())
                                    context.startActivity(intent)
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } else if (result is RedeemResult.NewUserLimit) {
                        val message = context.getString(StringResourceIds.invite_code_new_users)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.InvalidCode) {
                        val message = context.getString(StringResourceIds.invalid_code)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.UsedCode) {
                        val message = context.getString(StringResourceIds.code_already)
                        AppUtils.showToast(context, 0, message)
                    } else if (result == RedeemResult.InvitedCode) {
                        val message = context.getString(StringResourceIds.already_been_invited)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.ExpiredCode) {
                        val message = context.getString(StringResourceIds.code_expired)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.UnknownError) {
                        val message = context.getString(StringResourceIds.error_unknown)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.NetworkError) {
                        val message = context.getString(StringResourceIds.error_network)
                        AppUtils.showToast(context, 0, message)
                    } else if (result is RedeemResult.Error) {
                        // Error carries its own text, which is shown as is instead of a string
                        // resource.
                        val errorMessage = result.message
                        AppUtils.showToast(context, 0, errorMessage)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            22 -> {
                val url = p0 as String
                (target as AddRulesFragment).run {
                    // Ordinal 0 adds the site to the skip list, ordinal 2 to the use list.
                    val ordinal = ruleType.ordinal
                    if (ordinal == 0) {
                        // toMutableSet works on a new set rather than editing the stored one in
                        // place; a URL already present is not added twice because sets ignore
                        // duplicates.
                        val store = viewModel.settings
                        val sites = store.getSkipWebsites().toMutableSet()
                        sites.add(url)
                        val editor = store.prefs.edit()
                        editor.putStringSet("websites_skip", sites)
                        editor.apply()
                        // The recent list is read back from the store after the edit, so observers
                        // see the saved set; any ordinal other than 0 or 2 changes nothing.
                        viewModel.mutableRecent.value = store.getSkipWebsites()
                    } else if (ordinal == 2) {
                        val store = viewModel.settings
                        val sites = store.getUseWebsites().toMutableSet()
                        sites.add(url)
                        val editor = store.prefs.edit()
                        editor.putStringSet("websites_use", sites)
                        editor.apply()
                        viewModel.mutableFavorites.value = store.getUseWebsites()
                    }
                }
            }
            23 -> {
                val isChecked = p0 as Boolean
                (target as AdvancedFragment).run {
                    // While isUpdatingState is set, the switch event is ignored entirely, with no
                    // logging or preference change.
                    if(this.isUpdatingState) return@run
                    // During a service transition the switch is reset to the stored preference and
                    // the requested change is dropped.
                    if(ServiceStatus.isTransitioning) {
                        updateSwitchState(AppPrefs.isUserUseAdblock())
                        return@run
                    }
                    // Nothing is logged or changed when the requested state already matches the
                    // stored one.
                    if(AppPrefs.isUserUseAdblock() != isChecked) {
                        val probe = NetworkProbe()
                        probe.register("adblock_click", EventBundleLambda(2))
                        probe.flushLogs()
                        // now adds the stored NTP offset to the device clock; for example, an
                        // offset of -2000 ms moves now two seconds earlier before it is compared
                        // with the expiry.
                        val now = AppPrefs.getNtpOffsetMs() + System.currentTimeMillis()
                        // Only an unexpired VIP may switch the ad blocker; others go to the paywall.
                        if(PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") > now) {
                            NetworkProbe().flushDefaultLog()
                            val mainActivity = activity as? MainActivity
                            // The new value is passed on under user_use_adblock only when the host
                            // activity is MainActivity; the home banners are refreshed only while
                            // the service is running.
                            if(mainActivity != null && AppPrefs.isUserUseAdblock() != isChecked) {
                                com.bumptech.glide.e_2.i().f("user_use_adblock", isChecked)
                                if(ServiceStatus.isStarted()) {
                                    mainActivity.homeFragment?.refreshOperationBanners()
                                }
                            }
                        } else {
                            // A user without an unexpired VIP time goes to the premium screen with
                            // source adblocker, and the switch is forced back off.
                            startActivity(AppPrefs.createPremiumIntentByConfig(
                                requireActivity(), "adblocker", false
                            ))
                            updateSwitchState(false)
                        }
                    }
                }
            }
            24 -> {
                (p0 as Bundle).run {
                    target as SelectionResult
                    putString("selection_type", target.selectionType)
                    // Only the number of candidates is recorded, not the candidates themselves.
                    putInt("candidates_count", target.candidates.size)
                }
            }
            25 -> {
                (p0 as Bundle).putString("fail_detail", (target as Exception).message ?: "")
            }
            26 -> {
                (p0 as Bundle).run {
                    target as Array<Pair<String, String>>
                    // Pairs are written in array order, so when a key repeats, the last value
                    // wins.
                    target.forEach { (key, v) ->
                        putString(key, v)
                    }
                }
            }
            27 -> {
                (p0 as Bundle).putString("fail_detail", (target as Throwable).message ?: "")
            }
            28 -> {
                val key = p0 as String
                // appendChar adds '=' to the key, the Bundle's value for that key is appended, and
                // the whole text is returned to the caller.
                return AnalyticsHelper.appendChar(key, '=').append((target as Bundle).get(key)).toString()
            }
            else -> {
                // A null AppSetIdInfo leaves target untouched; otherwise its id and scope are
                // copied onto target.
                val setIdInfo = p0 as AppSetIdInfo?
                setIdInfo?.let { (target as com.velvovik.internal.services.t_2).run {
                    e = it.id
                    f = it.scope
                } }
            }
        }
        // Branches without an explicit return, including those that leave run early, all end here
        // and yield Unit.
        return Unit
    }
}
