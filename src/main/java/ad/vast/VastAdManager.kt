/*
 * Watches device conditions and turns VAST ad responses into results, keeping its state in seven
 * untyped fields that each method casts to whatever type it needs. The condition path runs from
 * the constructor to start, which records the unmet-requirement bitmask in status and registers a
 * broadcast receiver and, on newer API levels, a default network callback. Later broadcasts lead
 * to updateStatus, which tells a StateListener about changes. The ad path runs through
 * parseVastResponse, which chains each parsed document to the one before it, follows wrapper URLs
 * asynchronously and hands a result to the AdResponseHandler held in requirements.
 * getIntegrationStatus and checkPermission build status rows for mediation sources and
 * permissions.
 */
package ad.vast

import util.HashUtil
import remoteconfig.RemoteConfigCompleteListener
import watcher.StateListener
import network.NetworkCallback
import permission.PermissionChecker
import adresponse.AdResponseHandler
import requests.RequestController
import strings.StringUtil
import app.billing2.BuildInfo
import app.vpn.ConnectivityReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import com.velvovik.adapters.exchange.e_2
import com.velvovik.adapters.exchange.rendering.loading.f_2
import com.velvovik.adapters.exchange.rendering.loading.g_2
import com.velvovik.adapters.exchange.rendering.video.vast.l_2
import com.google.android.exoplayer2.scheduler.Requirements
import environment.AppEnvironment
import analytics.AnalyticsHelper
import tracking.ErrorTracker
import java.net.URL
import java.util.regex.Pattern

class VastAdManager {
    @JvmField
    var context: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var requirements: Any? = null

    @JvmField
    var receiver: Any? = null

    @JvmField
    var networkCallback: Any? = null

    /**
     * start and updateStatus store the unmet-requirement bitmask here, parseVastResponse counts
     * parsed documents in it, build treats 0 as missing, and hasNextItem compares it with an item
     * index.
     */
    @JvmField
    var status = 0

    @JvmField
    var handler: Any? = null

    /**
     * The application context is kept rather than the caller's, so the receiver registered in
     * start is not tied to a shorter-lived component.
     */
    constructor(context: Context, listener: RemoteConfigCompleteListener, config: Requirements) {
        this.context = context.applicationContext
        this.listener = listener
        this.requirements = config
        this.handler = BuildInfo.createHandler(null)
    }

    constructor()

    /**
     * Re-queries the unmet requirements and calls onStateChanged only when the bitmask differs, so
     * repeated broadcasts with no change produce no callback; for example, going from 1 to 0
     * stores 0 and reports 0 once.
     */
    fun updateStatus() {
        val config = this.requirements as Requirements
        val context = this.context as Context?
        val reason = config.getNotMetRequirements(context)
        if (status != reason) {
            status = reason

            ((listener as RemoteConfigCompleteListener).callback as StateListener).onStateChanged(this, reason)
        }
    }

    /**
     * Lists every absent property before it fails, so a single exception names all of them; with
     * status 0 and receiver null the message is "Missing required properties: registrationStatus
     * expiresInSecs".
     */
    fun build(): ActivityPayWallBinding {

        var missing = ""
        if (this.status == 0) {
            missing += " registrationStatus"
        }
        if (this.receiver as Long? == null) {
            missing += " expiresInSecs"
        }
        if (this.networkCallback as Long? == null) {
            missing = HashUtil.concat(missing, " tokenCreationEpochInSecs")
        }

        if (missing.isNotEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missing")
        }
        return ActivityPayWallBinding(
            context as String?, status, listener as String?,
            requirements as String?, receiver as Long?, networkCallback as Long?, handler as String?
        )
    }

    /**
     * Must run before updateStatus, because it sets the baseline bitmask that later changes are
     * compared with; all requested broadcast actions share one IntentFilter and one receiver, and
     * the initial bitmask is returned.
     */
    fun start(): Int {
        val config = this.requirements as Requirements
        val context = this.context as Context
        status = config.getNotMetRequirements(context)
        val intentFilter = IntentFilter()
        val requestedRequirements = config.requirements
        if (requestedRequirements and 1 != 0) {
            // From API 24 on, network changes arrive through the registered default network
            // callback; earlier versions rely on the CONNECTIVITY_ACTION broadcast instead.
            if (BuildInfo.SDK_INT >= 24) {
                val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCallback =
                    NetworkCallback(this)
                this.networkCallback = networkCallback
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
        }
        if (requestedRequirements and 8 != 0) {
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        if (requestedRequirements and 4 != 0) {
            // Before API 23 there is no device-idle broadcast, so screen on and off events are
            // watched in its place.
            if (BuildInfo.SDK_INT >= 23) {
                intentFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            } else {
                intentFilter.addAction(Intent.ACTION_SCREEN_ON)
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            }
        }
        if (requestedRequirements and 16 != 0) {
            intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
            intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        }
        val receiver = ConnectivityReceiver(this, 1)
        this.receiver = receiver
        // Passing the stored handler makes the receiver's callbacks run on that handler's thread;
        // with a null handler they run on the main thread.
        context.registerReceiver(receiver, intentFilter, null, this.handler as Handler?)
        return status
    }

    /**
     * Each call parses one VAST document; a wrapper leads to another request, and a final document
     * delivers the whole chain to the AdResponseHandler.
     */
    fun parseVastResponse(requestResult: String?) {
        val mV = com.velvovik.adapters.exchange.rendering.utils.helpers.b_2.a
        // The pattern needs "<VAST" followed by whitespace and a quoted version attribute, so
        // "<VAST version=\"4.0\">" passes while "<VAST>" or an empty body reports error code 2
        // without parsing.
        if (TextUtils.isEmpty(requestResult) || !Pattern.compile("<VAST\\s.*version\\s*=\\s*[\"'].*[\"'](\\s.*|)?>").matcher(
                requestResult
            ).find()
        ) {
            val exception = com.velvovik.adapters.exchange.api.exceptions.b_2(2)
            val result = com.velvovik.adapters.exchange.rendering.models.internal.b_2(exception)
            (requirements as AdResponseHandler).handleAdResponse(result)
            return
        }
        // Counts the documents parsed in the current chain; the wrapper branch below compares this
        // count with its limit.
        status++
        val m: com.velvovik.adapters.exchange.rendering.parser.b_2
        try {
            m = com.velvovik.adapters.exchange.rendering.parser.b_2(requestResult)
        } catch (exception: com.velvovik.adapters.exchange.api.exceptions.b_2) {
            e_2.a("zx", "AdResponseParserVast creation failed: " + Log.getStackTraceString(exception))
            reportError(2)
            val result = com.velvovik.adapters.exchange.rendering.models.internal.b_2(exception)
            (requirements as AdResponseHandler).handleAdResponse(result)
            return
        }
        // handler keeps the first, outermost parser and receiver the latest one, and each new
        // parser is linked from the previous one through field a, so the chain runs from the
        // initial response inward.
        if (this.handler as com.velvovik.adapters.exchange.rendering.parser.b_2? == null) {
            e_2.b(2, "zx", "Initial VAST Request")
            this.handler = m
        } else {
            e_2.b(2, "zx", "Unwrapping VAST Wrapper")
            (this.receiver as com.velvovik.adapters.exchange.rendering.parser.b_2).a = m
        }
        this.receiver = m
        var vastRequest: com.velvovik.adapters.exchange.rendering.networking.c_2? = null
        try {
            // Copies the nested string from the first ad into context, where reportError reads it
            // as its error URL template; any failure, such as an empty ad list, is swallowed and
            // leaves context unchanged.
            val ads = m.e.k as ArrayList<*>
            val ad = ads[0] as l_2?
            val mediaUrl =
                ad?.k?.k?.k

            if (!TextUtils.isEmpty(mediaUrl)) this.context = mediaUrl
        } catch (e: Throwable) {
        }
        // The first creative that points to a further VAST document makes this response a wrapper
        var wrapperUrl: String? = null
        val ads = (this.receiver as com.velvovik.adapters.exchange.rendering.parser.b_2).e.k as ArrayList<*>?
        if (ads != null) {
            for (item in ads) {
                val ad = item as l_2
                val adCreative = ad.l
                if (adCreative != null) {
                    val creative =
                        adCreative.m as com.velvovik.adapters.exchange.rendering.video.vast.b_2?
                    if (creative != null) {
                        wrapperUrl = creative.k
                        break
                    }
                }
            }
        }
        // A non-empty wrapper URL means another document must be fetched; otherwise the chain is
        // complete and is delivered.
        if (!TextUtils.isEmpty(wrapperUrl)) {
            // Depth limit: a wrapper found in the fifth parsed document (status 5) stops the chain
            // with error 10 and resets the counter, so four wrapper hops can be followed.
            if (this.status >= 5) {
                this.reportError(10)
                val exception = com.velvovik.adapters.exchange.api.exceptions.b_2(10)
                val result = com.velvovik.adapters.exchange.rendering.models.internal.b_2(exception)
                (this.requirements as AdResponseHandler).handleAdResponse(result)
                this.status = 0
                return
            }
            val controller = this.listener as RequestController
            val renderConfig = this.networkCallback as g_2?

            controller.reset()
            val executor = com.velvovik.adapters.exchange.rendering.networking.d_2(renderConfig)
            if (!com.velvovik.adapters.exchange.rendering.utils.helpers.b_2.i(wrapperUrl)) {
                try {
                    val url = URL(wrapperUrl)
                    val request = com.velvovik.adapters.exchange.rendering.networking.c_2()
                    request.a = url.protocol + "://" + url.authority + url.path
                    request.b = url.query
                    vastRequest = request
                } catch (ignored: Exception) { }
            }

            // Without a usable request the response is reported as invalid, and the chain ends
            // here.
            if (vastRequest == null) {
                reportInvalidResponse(this, wrapperUrl)
                return
            }
            vastRequest.d = AppEnvironment.config?.m ?: AppEnvironment.defaultUrl
            if (wrapperUrl != null) {
                vastRequest.e = "GET"
                vastRequest.c = "videorequest"
            }

            // The request runs on the shared thread pool, and the returned task is kept in the
            // controller.
            controller.request = executor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vastRequest)
        } else {
            // Delivers the outermost and the latest parser together; after a single parse both
            // entries are the same object.
            val parsers = arrayOf(
                handler as com.velvovik.adapters.exchange.rendering.parser.b_2?,
                receiver as com.velvovik.adapters.exchange.rendering.parser.b_2?
            )
            val result = com.velvovik.adapters.exchange.rendering.models.internal.b_2(parsers)
            (requirements as AdResponseHandler).handleAdResponse(result)
        }

    }
    /**
     * True while status is below the last index of the first item's list, so a list of size 3
     * gives true for status 0 and 1 only.
     */
    fun hasNextItem(): Boolean {
        val item: f_2? = this.getFirstRenderItem()
        if (item != null && this.status < item.a.size - 1) {
            return true
        }
        return false
    }
    /**
     * Reads listener as a list and returns its first element, or null when the list is empty.
     */
    fun getFirstRenderItem(): f_2? {
        val items = this.listener as ArrayList<*>
        if (!items.isEmpty()) {
            return items.get(0) as f_2?
        }
        return null
    }
    /**
     * Uses the string in context as the error URL template; null, empty or whitespace-only
     * templates send nothing, otherwise "[ERRORCODE]" is replaced and the URL is sent only when a
     * tracker exists, with any exception swallowed.
     */
    fun reportError(i: Int) {
        val errorTrackings = context as String? ?: return
        // Same whitespace rule as java.lang.String.trim()
        val trimmed = errorTrackings.trim { it <= ' ' }
        if (!trimmed.isEmpty()) {
            val errorMacro = trimmed.replace(
                "[ERRORCODE]",
                com.velvovik.adapters.exchange.rendering.interstitial.c_2.a(i).toString()
            )
            try {
                if (ErrorTracker.getTracker() != null) {
                    val list = ArrayList<String>(1)
                    list.add(errorMacro)
                    ErrorTracker.sendErrors(list)
                }
            } catch (thr: Throwable) {
            }
        }
    }

    /**
     * Passes the error to the object held in networkCallback, and only logs when that field is
     * null.
     */
    fun notifyError(b_: com.velvovik.adapters.exchange.api.exceptions.b_2) {
        val view = this.networkCallback as com.velvovik.adapters.exchange.rendering.views.c_2?
        if (view == null) {
            e_2.b(
                5,
                "TransactionManager",
                "Unable to notify listener. Listener is null"
            )
            return
        }
        view.g.Z(b_)
    }

    /**
     * Builds a bitmask of the formats whose config holds a value above zero at the index of any
     * mediation entry for sourceId; the format with e = 2 sets bit 4.
     */
    fun getIntegrationStatus(
        sourceId: Int,
        mediation: com.velvovik.mediation.core.k
    ): com.velvovik.internal.integration.b_2 {
                val mn = requirements as com.velvovik.internal.main.a_2?
                if (mn == null) {
                    val state: Byte =
                        if (com.velvovik.internal.services.l_2.o.g()) 0 else 2
                    // With no main object, the state comes from the l_2.o.g() check: 0 when it
                    // returns true, 2 otherwise.
                    return com.velvovik.internal.integration.b_2(null, null, state)
                }

                // 100 means no mediation entry matches the source yet
                var enabledEntries = 100
                val trackFormats = arrayOf(
                    com.velvovik.sdk.b_2.BANNER,
                    com.velvovik.sdk.b_2.INTERSTITIAL,
                    com.velvovik.sdk.b_2.REWARDED,
                    com.velvovik.sdk.b_2.APP_OPEN,
                    com.velvovik.sdk.b_2.NATIVE
                )

                for ((index, local) in mn.c.withIndex()) {
                    if (local.d.a == sourceId) {
                        if (enabledEntries == 100) {
                            enabledEntries = 0
                        }
                        for (format in trackFormats) {
                            val flag = 1 shl format.e
                            // Formats already enabled by an earlier matching entry are skipped.
                            if (enabledEntries and flag == flag) {
                                continue
                            }
                            val config = mn.a[format.b]
                            if (config != null && index < config.size && config[index] > 0.0) {
                                enabledEntries =
                                    enabledEntries or flag
                            }
                        }
                    }
                }

                // 0 means entries matched but no format had a positive value, so the source is
                // "Paused"; 100 means no entry matched, so it is "In progress".
                when (enabledEntries) {
                    0 ->
                        return com.velvovik.internal.integration.b_2("Paused", null, 3)
                    100 ->
                        return com.velvovik.internal.integration.b_2("In progress", null, 5)
                }

                val adapterError = mediation.config.k
                // An adapter error with code 10 outranks any enabled formats and yields "Invalid"
                // with that error's message.
                if (adapterError != null && adapterError.code == 10) {
                    val message: String = adapterError.getMessage()
                    return com.velvovik.internal.integration.b_2(
                        "Invalid",
                        message,
                        6
                    )
                }

                // Joins the names of the enabled formats in trackFormats order, for example
                // "Banner, Native" if those two bits are set.
                val subTitle = StringBuilder()
                for (format in trackFormats) {
                    val flag = 1 shl format.e
                    if (enabledEntries and flag == flag) {
                        if (subTitle.isNotEmpty()) {
                            subTitle.append(", ")
                        }
                        subTitle.append(format.c)
                    }
                }
                return com.velvovik.internal.integration.b_2(
                    "Ready",
                    subTitle.toString(),
                    4
                )
            }

    /**
     * Either checks the runtime grant or checks whether the manifest declares the permission; a
     * failed lookup yields state 8 instead of Granted (1) or Denied (7).
     */
    fun checkPermission(
        permission: String, explain: String, useSelfCheck: Boolean
    ): com.velvovik.internal.integration.c_2 {
        val context = this.listener as Context
        val granted: Boolean?
        if (useSelfCheck) {
            granted =
                PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else {
            val logger = com.velvovik.internal.services.l_2.b
            val action = "Find $permission"
            granted = try {
                // requestedPermissions can be null, and then the safe call makes granted null,
                // which is also reported as a failed check.
                AppEnvironment.getPackageInfo(PackageManager.GET_PERMISSIONS, context)
                    .requestedPermissions?.contains(permission)
            } catch (e: Throwable) {
                com.bumptech.glide.e_2.J(e, AnalyticsHelper.appendChar(action, ' '), logger, 6)
                null
            }
        }

        val status = if (granted == null) com.velvovik.internal.integration.b_2(
            null,
            "Failed to check permission",
            8
        ) else if (granted) com.velvovik.internal.integration.b_2(
            "Granted",
            explain,
            1
        ) else com.velvovik.internal.integration.b_2(
            "Denied",
            explain,
            7
        )

        return com.velvovik.internal.integration.c_2(context).apply {
            // Shows only the part after the last dot, so "android.permission.CAMERA" becomes
            // "CAMERA", and a name without a dot is shown whole.
            b.text = permission.substringAfterLast('.', permission)
            a(status)
        }
    }

    companion object{
        @JvmStatic
        fun reportInvalidResponse(vastAdManager: VastAdManager, value: String?) {
            e_2.a("zx", "Invalid ad response: $value")
            val i = 8
            vastAdManager.reportError(i)
            val exception = com.velvovik.adapters.exchange.api.exceptions.b_2(
                StringUtil.concat("Invalid ad response: ", value)
            )
            val result = com.velvovik.adapters.exchange.rendering.models.internal.b_2(exception)
            val requirements = vastAdManager.requirements
            (requirements as AdResponseHandler).handleAdResponse(result)
        }
    }



}
