/*
 * Static helpers for an ad and subscription app, grouped in the companion of an abstract class
 * whose one instance method, M, chains token and request tasks. The helpers cover parsing bid
 * responses and intent URLs, and opening ad links in an in-app browser (F, which falls back to z
 * and y). They also cover focus-search geometry on rectangles (a, b, l, q, r), loading themed
 * colors and drawables, checking daily ad and click limits and premium expiry, and loading
 * GlideModule classes by name. The limit and premium checks share one preferences holder reached
 * through i(). Almost every helper is stateless; m and p write a reset count back to that holder.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.applovin.impl.C_2
import com.bumptech.glide.module.GlideModule
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.internal.services.l_2
import com.google.android.gms.internal.firebase_auth_api.zzagm
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.impl.model.WorkSpec
import app.async.AppPrefs
import app.work.ContentLoadTask
import app.work.MenuCallbackWrapper
import app.work.WorkGenerationalId
import authflow.CallContinuation
import common.Logs
import common.RunnableNode
import prefs.PrefsHolder
import app.version.WrappedDelegate
import prefs.PrefsReader
import subtitles.SubtitleStyle
import time.TimeUtils

import java.lang.reflect.InvocationTargetException
import java.net.URISyntaxException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Chunk length used by I; a 7000-character body is logged as three lines of 3000, 3000 and 1000
 * characters.
 */
private const val MAX_DEBUG_CHUNK_SIZE = 3000

/**
 * Message shared by every direction switch below; any direction other than the four FOCUS
 * constants throws IllegalArgumentException with it.
 */
private const val DIRECTION_ERROR = "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."

/**
 * Subclasses supply N; the companion helpers need no instance.
 */
abstract class e_2 {

    /**
     * Subclass hook that M calls with a null token when no reCAPTCHA token is requested.
     */
    abstract fun N(token: String?): Task<Any?>

    /**
     * Chooses between two task chains. If the auth config enforces reCAPTCHA for the
     * email/password provider, a token is requested first and the result passes through the
     * continuation and then a ContentLoadTask step. Otherwise N(null) runs and its result goes to
     * a MenuCallbackWrapper step.
     */
    open fun M(firebaseAuth: FirebaseAuth, id: String, recaptchaAction: RecaptchaAction): Task<*> {
        // Built before branching so that both chains receive the same continuation object.
        val continuation = CallContinuation(12, false)
        continuation.owner = this
        val recaptchaConfig = firebaseAuth.f()
        if (recaptchaConfig != null) {
            // The provider config is read under the config's own lock. The flag is false when no
            // provider config is stored.
            val isEnabled = synchronized(recaptchaConfig.lock) {
                val providerConfig = recaptchaConfig.recaptchaConfig as zzagm?
                providerConfig != null && providerConfig.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (isEnabled) {
                // continueWithTask runs each step only after the previous task finishes, so the
                // order is token request, continuation, then the ContentLoadTask step.
                val task = recaptchaConfig.requestToken(id, false, recaptchaAction)
                val retry = ContentLoadTask(id, recaptchaConfig, recaptchaAction, continuation)
                return task.continueWithTask(continuation).continueWithTask(retry)
            }
        }
        // Reached when there is no config or enforcement is off; no token is passed.
        val task = N(null)
        // The four fields carry the action, auth instance, id and continuation into the follow-up
        // step.
        val tokenContinuation = MenuCallbackWrapper()
        tokenContinuation.first = recaptchaAction
        tokenContinuation.second = firebaseAuth
        tokenContinuation.third = id
        tokenContinuation.fourth = continuation
        return task.continueWithTask(tokenContinuation)
    }

    companion object {
        @JvmStatic
        fun C(url: String): String? {
            val index = url.indexOf("browser_fallback_url=")
            if (index != -1) {
                // 21 is the length of "browser_fallback_url=", so start points just past the '='.
                val start = index + 21
                val end = url.indexOf(';', start)
                return if (end != -1) url.substring(start, end) else url.substring(start)
            }
            return null
        }

        @JvmStatic
        fun D(bid: JSONObject): String = when (bid.optInt("nbr")) {
            1 -> "Technical Error"
            2 -> "Invalid Request"
            3 -> "Known Web Spider"
            4 -> "Suspected Non-Human Traffic"
            5 -> "Cloud, Data center, or Proxy IP"
            6 -> "Unsupported Device"
            7 -> "Blocked Publisher or Site"
            8 -> "Unmatched User"
            9 -> "Daily Reader Cap Met"
            10 -> "Daily Domain Cap Met"
            else -> "No bid"
        }

        @JvmStatic
        fun A(name: String, json: JSONObject): Array<String?>? {
            // Returns null when the key is missing or its value is not a JSONArray. If any element
            // fails getString, the failure is logged with its stack trace and null is returned,
            // never a partial array.
            val optArray = json.opt(name)
            if (optArray is JSONArray) {
                val logger = l_2.b
                val errorMessage = "Opt Array failed for name $name"
                try {
                    val array2 = arrayOfNulls<String>(optArray.length())
                    val n = array2.size
                    var i: Int
                    i = 0
                    while (i < n) {
                        array2[i] = optArray.getString(i)
                        ++i
                    }
                    return array2
                } catch (logBySeverity: Throwable) {
                    // Logs the message, a space and the stack trace at level 6.
                    J(logBySeverity, StringBuilder(errorMessage).append(' '), logger, 6)
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun B(auctionId: String, json: JSONObject): com.velvovik.mediation.bidding.b_2? {
            // An empty response object returns null without looking for seats.
            if (json.length() != 0) {
                val jsonItem = json.optJSONArray("seatbid") ?: return null
                for (i in 0 until jsonItem.length()) {
                    val jsonItem2 = jsonItem.getJSONObject(i)
                    val bidArray = jsonItem2.optJSONArray("bid")
                    if (bidArray != null) {
                        for (j in 0 until bidArray.length()) {
                            val bidObject = bidArray.getJSONObject(j)
                            // The single-bid shortcut is checked per seat, so in a seat with two
                            // bids only one whose impid matches is taken.
                            if (bidObject.length() != 0 && (bidArray.length() == 1 || bidObject.optString("impid") == auctionId)) {
                                return com.velvovik.mediation.bidding.b_2(
                                    bidObject,
                                    jsonItem2.optString("seat"),
                                    json.optString("bidid"),
                                    json.optString("cur", "USD"),
                                    bidObject.optDouble("price", 0.0),
                                    bidObject.optString("adm")
                                )
                            }
                        }
                    }
                }
                return null
            }
            return null
        }

        @JvmStatic
        fun t(name: String, handler: ReplaceFileCorruptionHandler<Preferences>?): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // SupervisorJob keeps one failed child from cancelling the whole IO scope; the
            // migration list is always empty.
            val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
            return preferencesDataStore(name, handler, { listOf() }, scope)
        }

        @JvmStatic
        fun F(context: Context, placementId: Int, url: String) {
            // Only http or https links without the store host or the "cas_open_in_browser" marker
            // go to the in-app browser. A "market:" link, for example, goes straight to z.
            val shouldShowBrowser = url.startsWith("http") && !url.contains("play.google.com")
                    && !url.contains("cas_open_in_browser")
            val intent = Intent(context, AdBrowserActivity::class.java)
            // The browser is also skipped when its activity does not resolve; z then handles the
            // URL.
            if (shouldShowBrowser && context.packageManager.resolveActivity(intent, 65536) != null) {
                intent.apply {
                    putExtra("EXTRA_URL", url)
                    putExtra("densityScalingEnabled", false)
                    putExtra("EXTRA_ALLOW_ORIENTATION_CHANGES", true)
                    putExtra("EXTRA_SHOULD_FIRE_EVENTS", true)
                    // The placement id is sent as the broadcast id.
                    putExtra("EXTRA_BROADCAST_ID", placementId)
                }
                y(context, intent)
                return
            }
            // z throws when no app can handle the URL; that failure is swallowed, so the click may
            // do nothing.
            try {
                z(context, url)
            } catch (ignored: Throwable) {
            }
        }

        @JvmStatic
        fun G(v: View) {
            val logger = l_2.b
            try {
                (v.parent as? ViewGroup)?.removeView(v)
            } catch (e: Throwable) {
                C_2.v("Remove View from parent failed ", e, logger, 6)
            }
        }

        @JvmStatic
        fun w(label: Class<*>, ReplyMarkupParseError: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $label", ReplyMarkupParseError)
        }

        @JvmStatic
        fun y(context: Context?, intent: Intent) {
            if (context != null) {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun x(name: String): Class<*>? = try {
            Class.forName(name)
        } catch (ignored: Throwable) {
            null
        }

        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun d(deserializationStrategy: AbstractPolymorphicSerializer<Any>, encoder: Encoder, value: Any): SerializationStrategy<Any> {
            // The serializer registered for the value's class under the base class, else the base
            // class's default; when neither exists the not-registered error is thrown.
            return deserializationStrategy.findPolymorphicSerializer(encoder, value)
        }

        @JvmStatic
        fun i(): PrefsHolder = PrefsHolder.instance.value as PrefsHolder

        @JvmStatic
        fun u(style: SubtitleStyle?, styleIds: Array<String>?, styleMap: Map<String, SubtitleStyle?>): SubtitleStyle? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return styleMap[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val merged = SubtitleStyle()
                    for (id in styleIds) {
                        merged.inherit(styleMap[id])
                    }
                    return merged
                }
            } else if (styleIds != null && styleIds.size == 1) {
                style.inherit(styleMap[styleIds[0]])
                return style
            } else if (styleIds != null && styleIds.size > 1) {
                for (id in styleIds) {
                    style.inherit(styleMap[id])
                }
            }
            return style
        }

        // Detaches the pending chain first, then runs every entry, ignoring failures.
        @JvmStatic
        fun E(queue: WrappedDelegate) {
            // Runnables added to the queue while this loop runs start a new chain and are not run
            // in this pass.
            var node = queue.delegate as RunnableNode?
            queue.delegate = null
            while (node != null) {
                // The next link is read before running, so a runnable that changes its own node
                // does not change the traversal.
                val next = node.next as RunnableNode?
                try {
                    (node.runnable as Runnable).run()
                } catch (ignored: Throwable) {
                }
                node = next
            }
        }

        @JvmStatic
        fun H(window: Window?) {
            val logger = l_2.b
            try {
                val controller = WindowInsetsControllerCompat(window!!, window.decorView)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // 7 = status, navigation and caption bars
                controller.hide(7)
            } catch (e: Throwable) {
                C_2.v("Hide System bars failed ", e, logger, 6)
            }
        }

        // Debug output is split into pieces so that long bodies are not cut off by the log.
        @JvmStatic
        fun I(mediation: com.velvovik.mediation.b_2, name: String, body: String) {
            // Nothing is logged unless l_2.k() returns true and the body is non-empty. Each chunk
            // is logged at level 2 with the name prefixed.
            if (l_2.k() && body.isNotEmpty()) {
                for (chunk in body.chunked(MAX_DEBUG_CHUNK_SIZE)) {
                    Logs.log(mediation, "(D) $name: $chunk", 2)
                }
            }
        }

        @JvmStatic
        fun J(e: Throwable, builder: StringBuilder, logger: l_2, level: Int) {
            builder.append(Log.getStackTraceString(e))
            Logs.log(logger, builder.toString(), level)
        }

        // True when [current] is the same as or newer than [version]; missing values count as satisfied.
        @JvmStatic
        fun K(current: String?, version: String?): Boolean {
            // Equal strings, or a null or empty value on either side, return true without parsing.
            // For "1.10" against "1.9", the second parts compare 10 > 9, giving true. "1.2"
            // against "1.2.0" pads the missing part with 0 and is equal, giving true. A
            // non-numeric part throws NumberFormatException.
            if (current != version && !current.isNullOrEmpty() && !version.isNullOrEmpty()) {
                val parts = current.split(".")
                val versionParts = version.split(".")
                val max = Math.max(parts.size, versionParts.size)
                for (i in 0 until max) {
                    val part = if (i < parts.size) Integer.parseInt(parts[i]) else 0
                    val versionPart = if (i < versionParts.size) Integer.parseInt(versionParts[i]) else 0
                    if (part < versionPart) {
                        return false
                    }
                    if (part > versionPart) {
                        return true
                    }
                }
                return true
            }
            return true
        }

        @JvmStatic
        fun L(value: String): String {
            if (value.isEmpty()) {
                return ""
            }
            return "" + value.length + Character.toLowerCase(value.first())
        }

        // Whether [first] is a better focus candidate than [second] when moving from [source] in [direction].
        @JvmStatic
        fun a(direction: Int, source: Rect, first: Rect, second: Rect): Boolean {
            val firstInBeam = b(direction, source, first)
            if (b(direction, source, second) || !firstInBeam) {
                return false
            }
            val secondNotAhead = when (direction) {
                View.FOCUS_LEFT -> source.left < second.right
                View.FOCUS_UP -> source.top < second.bottom
                View.FOCUS_RIGHT -> source.right > second.left
                View.FOCUS_DOWN -> source.bottom > second.top
                else -> throw IllegalArgumentException(DIRECTION_ERROR)
            }
            // True when second overlaps or lies behind the source's leading edge in the movement
            // direction.
            if (secondNotAhead) {
                return true
            }
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val distance = q(direction, source, first)
                val farEdgeDistance = when (direction) {
                    View.FOCUS_LEFT -> source.left - second.left
                    View.FOCUS_UP -> source.top - second.top
                    View.FOCUS_RIGHT -> second.right - source.right
                    View.FOCUS_DOWN -> second.bottom - source.bottom
                    else -> throw IllegalArgumentException(DIRECTION_ERROR)
                }
                // The floor of 1 means a far-edge distance of zero or less is compared as 1.
                if (distance >= Math.max(1, farEdgeDistance)) {
                    return false
                }
            }
            return true
        }

        // Whether [rect] overlaps the beam cast from [source] in [direction].
        @JvmStatic
        fun b(direction: Int, source: Rect, rect: Rect): Boolean = when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect.bottom >= source.top && rect.top <= source.bottom
            View.FOCUS_UP, View.FOCUS_DOWN -> rect.right >= source.left && rect.left <= source.right
            else -> throw IllegalArgumentException(DIRECTION_ERROR)
        }

        @JvmStatic
        fun c(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        fun e(record: WorkSpec): WorkGenerationalId = WorkGenerationalId(record.id, record.generation)

        @JvmStatic
        fun f(descriptor: SerialDescriptor): KClass<*>? {
            // Nullable wrappers are unwrapped until a class-bound descriptor is found; any other
            // descriptor gives null.
            return descriptor.capturedKClass
        }

        @JvmStatic
        fun g(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        @JvmStatic
        fun h(context: Context, attributes: TintTypedArray, index: Int): ColorStateList? {
            val typedArray = attributes.wrappedTypeArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        // Reads the result of a completed future, retrying on interruption and restoring the interrupt flag.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun j(future: Future<*>): Any? {
            var interrupted = false
            if (!future.isDone) {
                throw IllegalStateException(String.format("Future was expected to be done: %s", future))
            }
            while (true) {
                val result: Any?
                try {
                    result = future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        @JvmStatic
        fun k(context: Context, attributes: TypedArray, index: Int): Drawable? {
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = AppCompatResources.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return attributes.getDrawable(index)
        }

        // Whether [dest] lies in [direction] from [source].
        @JvmStatic
        fun l(direction: Int, source: Rect, dest: Rect): Boolean {
            when (direction) {
                View.FOCUS_LEFT -> {
                    if ((source.right > dest.right || source.left >= dest.right) && source.left > dest.left) {
                        return true
                    }
                }
                View.FOCUS_UP -> {
                    if ((source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top) {
                        return true
                    }
                }
                View.FOCUS_RIGHT -> {
                    if ((source.left < dest.left || source.right <= dest.left) && source.right < dest.right) {
                        return true
                    }
                }
                View.FOCUS_DOWN -> {
                    if ((source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom) {
                        return true
                    }
                }
                else -> throw IllegalArgumentException(DIRECTION_ERROR)
            }
            return false
        }

        @JvmStatic
        fun m(): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            val todayClickAmount: Int
            if (TimeUtils.isSameDay(currentTimeMillis, PrefsReader.readLong(0L, i(), "click_last_time"))) {
                todayClickAmount = i().getInt("today_click_amount", 0)
            } else {
                i().putInt("today_click_amount", 0)
                todayClickAmount = 0
            }
            return todayClickAmount > 9
        }

        @JvmStatic
        fun n(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun o(): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            // Expiry is compared against device time shifted by the server clock offset. Pay status "8"
            // never counts, even before expiry.
            val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
            return PrefsReader.readLong(0L, i(), "vip_expiration_time") > now && AppPrefs.payStatus != "8"
        }

        @JvmStatic
        fun p(): Boolean {
            if (i().getBoolean("is_need_ad", true)) {
                val todayShowAmount: Int
                if (TimeUtils.isSameDay(System.currentTimeMillis(), PrefsReader.readLong(0L, i(), "show_last_time"))) {
                    todayShowAmount = i().getInt("today_show_amount", 0)
                } else {
                    i().putInt("today_show_amount", 0)
                    todayShowAmount = 0
                }
                if (todayShowAmount <= 19) {
                    return false
                }
            }
            return true
        }

        // Distance along the movement axis from [source] to the near edge of [dest], never negative.
        @JvmStatic
        fun q(direction: Int, source: Rect, dest: Rect): Int {
            val distance = when (direction) {
                View.FOCUS_LEFT -> source.left - dest.right
                View.FOCUS_UP -> source.top - dest.bottom
                View.FOCUS_RIGHT -> dest.left - source.right
                View.FOCUS_DOWN -> dest.top - source.bottom
                else -> throw IllegalArgumentException(DIRECTION_ERROR)
            }
            return Math.max(0, distance)
        }

        // Distance between the centers of [source] and [dest] across the movement axis.
        @JvmStatic
        fun r(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN ->
                    Math.abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left))
                View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                    Math.abs(source.height() / 2 + source.top - (dest.height() / 2 + dest.top))
                else -> throw IllegalArgumentException(DIRECTION_ERROR)
            }
        }

        @JvmStatic
        fun s(className: String): GlideModule {
            val moduleClass: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                w(moduleClass, e)
            } catch (e: IllegalAccessException) {
                w(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                w(moduleClass, e)
            } catch (e: InvocationTargetException) {
                w(moduleClass, e)
            }
            return module as? GlideModule
                ?: throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        fun v(act: Activity) {
            // The result comes back to the activity's onActivityResult with request code 100.
            act.startActivityForResult(Intent(act, PremiumSuccessActivity::class.java), 100)
        }

        @JvmStatic
        @Throws(com.velvovik.adapters.exchange.rendering.utils.url.c_2::class)
        fun z(context: Context, url: String) {
            val intent: Intent
            if (!url.startsWith("intent:") && !url.startsWith("android-app")) {
                val uri = Uri.parse(url)
                intent = Intent("android.intent.action.VIEW", uri)
                if ("play.google.com" == uri.host) {
                    intent.setPackage("com.android.vending")
                }
            } else {
                intent = try {
                    Intent.parseUri(url, 3).apply {
                        if (action == null) {
                            action = "android.intent.action.VIEW"
                        }
                        component = null
                        selector = null
                        flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    }
                } catch (e: URISyntaxException) {
                    // A malformed intent URI is wrapped in c_2 instead of URISyntaxException.
                    throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(e)
                }
            }
            // Resolution is checked before launching, so a URL with no handler throws c_2 and
            // starts nothing.
            if (context.packageManager.resolveActivity(intent, 65536) == null) {
                throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(
                    "launchApplicationUrl: Failure. No activity was found to handle action for " + url
                )
            }
            try {
                // y adds the new-task flag when the context is not an Activity; a launch failure
                // is still wrapped in c_2.
                y(context, intent)
            } catch (e: ActivityNotFoundException) {
                throw com.velvovik.adapters.exchange.rendering.utils.url.c_2(e)
            }
        }
    }
}
