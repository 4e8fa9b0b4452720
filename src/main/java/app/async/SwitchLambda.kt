/*
 * A two-argument callable dispatches on kind to one handler. The handlers cover IME insets
 * reporting, auto-protect mode selection, custom DNS checks, login and email-code failure
 * reporting, Wi-Fi change handling on the main page, three pass-through calls and a flow context
 * check. Kind fixes both the type receiver must have and what p1 and p2 mean, so a kind paired
 * with the wrong receiver or arguments fails with ClassCastException. Kind 0 returns the insets,
 * kinds 6 to 8 return the callee's result, the default branch returns an Int and the rest return
 * Unit.
 */
package app.async

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.f0_2
import app.billing.NetworkProbe
import databinding.LoginBinding
import app.db2.EventAction
import app.events.NotificationChannels
import app.home.NotificationMessage
import app.locale.ConnectionMode
import app.locale.ConnectionState
import app.locale.WifiSecurityInfo
import app.telsalia.AppUtils
import app.telsalia.NtpClock
import app.probe.ServiceStatus
import app.resources.DrawableResources
import app.resources.StringResourceIds
import app.vip.ChannelConfigurer
import com.velvovik.sdk.nativead.CASMediaView
import com.inmobi.media.d6_2
import com.inmobi.media.hb_2
import com.pack.deeply.words.pages.activity.AutoProtectActivity
import com.pack.deeply.words.pages.activity.CustomDNSActivity
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import com.pack.deeply.words.pages.bean.ProtectItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * Receiver and kind are set at construction and never reassigned, so one instance always runs the
 * same branch against the same object.
 */
class SwitchLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Any kind outside 0 to 8, negative ones included, falls through to the flow context check in
     * the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Window insets listener: reports IME visibility to the producer scope
            0 -> {
                // p1 is ignored here. The same insets object is returned, so this handler reports
                // state without replacing the insets.
                val insets = p2 as Z.y0_2
                // 8 is the IME insets type
                val imeVisible = insets.a.o(8)
                val scope = receiver as wb.s_2<*>
                @Suppress("UNCHECKED_CAST")
                (scope as wb.r_2<Any?>).f(imeVisible)
                return insets
            }

            // Protect mode chosen on the auto-protect page
            1 -> {
                val item = p1 as ProtectItem
                // Only Unsecured_Wifi goes through the permission path; any other type string,
                // unrecognized ones included, is passed straight through in the else branch.
                when (item.type) {
                    "Unsecured_Wifi" -> {
                        val activity = receiver as AutoProtectActivity
                        // On API 31 and above no location permission is checked before the mode is
                        // passed on; below that, fine or coarse location is required.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            com.bumptech.glide.e_2.i().i(
                                "protect_switch_237",
                                "Unsecured_Wifi"
                            )
                        } else {
                            // A result of 0 is PackageManager.PERMISSION_GRANTED.
                            val fine = O.e_2.checkSelfPermission(
                                activity,
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) == 0
                            val coarse = O.e_2.checkSelfPermission(
                                activity,
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ) == 0
                            // The request is made only when both permissions are denied; either
                            // one granted is enough to go on.
                            if (!fine && !coarse) {
                                activity.permissionLauncher.launch(
                                    arrayOf(
                                        "android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION"
                                    )
                                )
                                // Restore the selection to the saved mode while permission is pending
                                val adapter = activity.adapter
                                // All_Wifi maps to row 0 and Unsecured_Wifi to row 1; anything
                                // else, including Off or an unknown value, maps to row 2.
                                when (AppPrefs.getProtectSwitch()) {
                                    "All_Wifi" -> adapter.setSelectedPosition(0)
                                    "Unsecured_Wifi" -> adapter.setSelectedPosition(1)
                                    else -> adapter.setSelectedPosition(2)
                                }
                                // On this path protect_switch_237 is not passed Unsecured_Wifi, so
                                // the list shows the previous mode.
                                return Unit
                            }
                            com.bumptech.glide.e_2.i().i(
                                "protect_switch_237",
                                "Unsecured_Wifi"
                            )
                        }
                    }

                    else -> {
                        val value = item.type
                        com.bumptech.glide.e_2.i().i("protect_switch_237", value)
                    }
                }
                return Unit
            }

            // Custom DNS input focus change: validates the address when focus is lost
            2 -> {
                // p1 true only marks that the field has been focused; false runs the address
                // check.
                val isValid = p1 as Boolean
                when (isValid) {
                    true -> {
                        val activity = receiver as CustomDNSActivity
                        activity.wasFocused = true
                    }

                    false -> {
                        val activity = receiver as CustomDNSActivity
                        val pattern = activity.ipPattern
                        // A null address is tested as an empty string, so it goes through the same
                        // pattern check as typed input.
                        val input = activity.ip.orEmpty()
                        if (!pattern.matcher(input).matches()) {
                            // The toast shows only after an earlier true call; wasFocused is never
                            // cleared here, so once set every later failed check shows a toast.
                            if (activity.wasFocused) {
                                val message = activity.getString(StringResourceIds.invalid_dns_address)
                                AppUtils.showShortToast(activity, message)
                            }
                            // A failing address while the DNS switch is 2 resets the switch to 0
                            // and syncs the radio buttons. A failing address with the switch at 0
                            // or 1 changes nothing beyond the toast.
                            if (AppPrefs.getDnsSwitch() == 2) {
                                AppPrefs.setDnsSwitch(0)
                                activity.updateRadioSelection(0)
                            }
                        }
                    }
                }
                return Unit
            }

            // Login failure
            3 -> {
                // p1 is the error code and p2 the message shown and logged.
                val errorCode = p1 as Int
                val message = p2 as String
                val activity = receiver as LoginActivity
                (activity.binding as LoginBinding?)?.loginBtGoogle?.setEnabled(true)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                // A new NetworkProbe is made on each failure. The log_failed event, carrying code
                // and message in an EventAction of kind 2, is registered before flushLogs is
                // called.
                val networkProbe = NetworkProbe()
                networkProbe.register(
                    "log_failed",
                    EventAction(activity, errorCode, message, 2)
                )
                networkProbe.flushLogs()
                return Unit
            }

            // Network change on the main page
            4 -> {
                val mode = p1 as ConnectionMode
                val info = p2 as WifiSecurityInfo?
                when (mode) {
                    // Only WIFI is handled; every other mode returns Unit with no effect.
                    ConnectionMode.WIFI -> {
                        // Every branch of the exhaustive when on state assigns shouldProtect, so
                        // it is always set before it is read.
                        var shouldProtect: Boolean
                        val state = info?.connectionState
                        val activity = receiver as MainActivity
                        // SECURE, UNKNOWN and a null state (no info) protect only under
                        // All_Wifi. OPEN protects under any mode except Off.
                        when (state) {
                            ConnectionState.SECURE -> {
                                shouldProtect = AppPrefs.getProtectSwitch() == "All_Wifi"
                            }

                            ConnectionState.UNKNOWN -> {
                                shouldProtect = AppPrefs.getProtectSwitch() == "All_Wifi"
                            }

                            ConnectionState.OPEN -> {
                                // The alert is posted only when the service is not started and the
                                // switch is Off, the one mode in which OPEN leaves shouldProtect
                                // false below. notify_unsecure_switch defaults to true when unset.
                                if (!ServiceStatus.isStarted() &&
                                    AppPrefs.getProtectSwitch() == "Off"
                                ) {
                                    if (com.bumptech.glide.e_2.i().b(
                                            "notify_unsecure_switch",
                                            true
                                        ) &&
                                        NtpClock.getNotificationPermissionState(activity) == 0
                                    ) {
                                        val context = activity.getApplicationContext()
                                        // Notification channels exist only from API 26. The
                                        // security_alerts channel and its group are created only
                                        // when findChannel returns null, so repeated calls do not
                                        // recreate them.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            val notificationManager = context
                                                .getSystemService("notification") as
                                                    NotificationManager
                                            if (ChannelConfigurer.findChannel(
                                                    notificationManager, "security_alerts"
                                                ) == null
                                            ) {
                                                NotificationChannels.ensureChannelGroup(notificationManager)
                                                val channel =
                                                    ChannelConfigurer.createChannel("security_alerts")
                                                ChannelConfigurer.configure(channel)
                                                notificationManager.createNotificationChannel(
                                                    channel
                                                )
                                            }
                                        }
                                        // The intent reopens MainActivity with connectFast under
                                        // extra_call_method and a from_notification marker.
                                        val intent = Intent(
                                            context,
                                            MainActivity::class.java
                                        )
                                        intent.addFlags(872415232)
                                        intent.putExtra(
                                            "extra_call_method",
                                            "connectFast"
                                        )
                                        intent.putExtra("from_notification", true)
                                        // The PendingIntent request code 41001 is the same number
                                        // later passed with the notification to N.B_2.b.
                                        val pendingIntent = PendingIntent.getActivity(
                                            context,
                                            41001,
                                            intent,
                                            201326592
                                        )
                                        val notificationBuilder =
                                            notifications.NotificationBuilder(
                                                context,
                                                "security_alerts"
                                            )
                                        notificationBuilder.notification.icon =
                                            DrawableResources.icon_logo
                                        val title = activity.getString(
                                            StringResourceIds.unsecure_wi_fi_detected
                                        )
                                        // Title and body both pass through limitText before being
                                        // set.
                                        notificationBuilder.contentTitle =
                                            notifications.NotificationBuilder.limitText(title)
                                        val body = activity.getString(
                                            StringResourceIds.tap_to_connect_and_protect
                                        )
                                        notificationBuilder.contentText =
                                            notifications.NotificationBuilder.limitText(body)
                                        notificationBuilder.setFlag(16, true)
                                        notificationBuilder.contentIntent = pendingIntent
                                        notificationBuilder.priority = 1
                                        val notification =
                                            notificationBuilder.build()
                                        N.B_2(context).b(
                                            notification,
                                            41001
                                        )
                                    }
                                }
                                // The notification block above runs before this and does not
                                // change the result. For OPEN, shouldProtect is true under
                                // All_Wifi, Unsecured_Wifi or any other value except Off.
                                shouldProtect = AppPrefs.getProtectSwitch() != "Off"
                            }

                            // A null state, which includes a null info, is treated like SECURE.
                            null -> {
                                shouldProtect = AppPrefs.getProtectSwitch() == "All_Wifi"
                            }
                        }
                        // A start is attempted only when protection is wanted and ServiceStatus is
                        // not already started, so an active service is left alone.
                        if (shouldProtect) {
                            if (!ServiceStatus.isStarted()) {
                                // runCatching swallows any exception thrown in this block, and a
                                // null view model skips the start without any message.
                                runCatching {
                                    val vm = activity.getViewModel()
                                    if (vm != null) {
                                        // The result of getState is discarded.
                                        ServiceStatus.getState()
                                        // The connecting flag is set before NotificationMessage is
                                        // passed to I_2.z.
                                        vm.setConnectingFlag(true)
                                        ub.I_2.z(
                                            f0_2.f(vm),
                                            zb.p_2.a,
                                            NotificationMessage(activity, null),
                                            2
                                        )
                                    }
                                }
                            }
                        }
                        return Unit
                    }

                    else -> {}
                }
                // Modes other than WIFI return here with no effect.
                return Unit
            }

            // Email code sending failure
            5 -> {
                // Same as kind 3, but the EventAction has kind 4 and no button is re-enabled.
                val errorCode = p1 as Int
                val message = p2 as String
                val activity = receiver as SendEmailCodeActivity
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                val networkProbe = NetworkProbe()
                networkProbe.register(
                    "log_failed",
                    EventAction(activity, errorCode, message, 4)
                )
                networkProbe.flushLogs()
                return Unit
            }

            6 -> {
                // Kinds 6 to 8 forward receiver and both arguments to a static a of the receiver's
                // class and return its result unchanged.
                val width = p1 as Int
                val height = p2 as Int
                return CASMediaView.a(receiver as CASMediaView, width, height)
            }

            7 -> {
                val str = p1 as String
                val map = p2 as Map<*, *>
                return d6_2.a(receiver as d6_2, str, map)
            }

            8 -> {
                val str = p1 as String
                val map = p2 as Map<*, *>
                return hb_2.a(receiver as hb_2, str, map)
            }

            // Flow context check: counts matching context elements, rejects emissions from foreign jobs
            else -> {
                // Each call takes a running count and one context element and returns the new
                // count. Example: starting at 0, two matching elements give 2, while one mismatch
                // sets Int.MIN_VALUE; later increments leave the total far below zero.
                var countAll = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // The collector's own element for the same key is looked up in t; it is null when
                // that context lacks the key.
                val collectionElement = (receiver as yb.y_2<*>).t[key]
                // Jobs are compared by ancestry, not identity. An emitting Job passes only if it
                // is the collector's Job or descends from it through zb.s_2 parents.
                if (key === Job) {
                    val job = collectionElement as Job?
                    var parent: Job? = element as Job
                    while (true) {
                        if (parent == null || parent === job) break
                        // The walk climbs only through zb.s_2 parents. Any other Job kind stops
                        // it, and the check then fails unless that Job is the collector's own.
                        // Example: emitting Job J1 is a zb.s_2 whose parent is the collector's J0;
                        // parent becomes J0 and the check passes.
                        parent = when (parent) {
                            is zb.s_2<*> -> parent.parent
                            else -> break
                        }
                    }
                    if (parent !== job) {
                        error(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $parent, expected child of $job.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector has no Job, the walk must end at null to pass, and that
                    // element adds nothing to the count.
                    if (job != null) countAll++
                } else if (element !== collectionElement) {
                    // For other keys, an element differing by identity from the collector's marks
                    // the contexts as mismatched instead of adding to the count.
                    countAll = Int.MIN_VALUE
                } else {
                    countAll++
                }
                return countAll
            }
        }
    }
}
