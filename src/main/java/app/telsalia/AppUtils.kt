/*
 * Provides shared helpers for local-midnight calendars and same-day checks, for elapsed-seconds
 * text, for a custom centered toast, for splitting a formatted price into currency, integer and
 * fraction text, and for lazily built preference and repository singletons. The only mutable state
 * is the last toast shown. Each showToast call cancels that toast before it shows a new one, so
 * toasts replace each other and do not queue.
 */
package app.telsalia

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.resources.LayoutRes
import app.resources.ViewIds
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AppUtils {
    /**
     * Holds the most recent toast so the next showToast call can cancel it. It is written without
     * synchronization, so callers are expected to be on the main thread.
     */
    var currentToast: Toast? = null
    /**
     * Returns a new Calendar in the given zone, truncated to 00:00:00.000 of the day that contains
     * ts.
     */
    fun startOfDay(ts: Long, tz: TimeZone): Calendar {
        val cal = Calendar.getInstance(tz)
        cal.timeInMillis = ts
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Formats the difference in seconds with one decimal using the default locale, so 1000 to 3450
     * ms gives "2.5", or "2,5" under a comma locale. When connectedTime is not after setupTime,
     * the fixed text "0.0" is returned.
     */
    fun formatDuration(setupTime: Long, connectedTime: Long): String {
        if (connectedTime <= setupTime) return "0.0"
        val diffMillis = connectedTime - setupTime
        return String.format("%.1f", diffMillis / 1000.0)
    }

    /**
     * Compares year and day-of-year in the device's default time zone, so the result can change
     * when that zone changes.
     */
    fun isSameDay(ts1: Long, ts2: Long): Boolean {
        val tz = TimeZone.getDefault()
        val cal1 = startOfDay(ts1, tz)
        val cal2 = startOfDay(ts2, tz)

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    fun showToast(context: Context, duration: Int, message: String) {
        currentToast?.cancel()
        val layout = LayoutInflater.from(context).inflate(LayoutRes.custom_toast, null)
        layout.findViewById<TextView>(ViewIds.toast_title).text = message

        // Converts a fixed 120 dp offset to pixels, for example 330 px at density 2.75. Combined
        // with CENTER gravity, this places the toast that far below the screen center.
        val yOffsetPx = (120 * context.resources.displayMetrics.density).toInt()

        currentToast = Toast.makeText(context.applicationContext, message, duration).apply {
            view = layout
            setGravity(Gravity.CENTER, 0, yOffsetPx)
            show()
        }
    }

    fun showShortToast(context: Context, message: String) {
        showToast(context, Toast.LENGTH_SHORT, message)
    }

    fun showLongToast(context: Context, message: String) {
        showToast(context, Toast.LENGTH_LONG, message)
    }

    /**
     * Splits the text around its first and last digit. Everything before the first digit counts as
     * a prefix currency and everything after the last digit as a suffix. A prefix wins over a
     * suffix when both exist. An empty string yields empty parts with currencyAtStart true. Text
     * without digits is returned whole as the currency.
     */
    fun parsePrice(formattedPrice: String): PriceParts {
        if (formattedPrice.isEmpty()) return PriceParts("", "", "", true)

        val firstDigitIndex = formattedPrice.indexOfFirst { it.isDigit() }
        val lastDigitIndex = formattedPrice.indexOfLast { it.isDigit() }

        if (firstDigitIndex == -1 || lastDigitIndex == -1 || lastDigitIndex < firstDigitIndex) {
            return PriceParts(formattedPrice, "", "", true)
        }

        val prefixCurrency = formattedPrice.substring(0, firstDigitIndex)
        val pureNumber = formattedPrice.substring(firstDigitIndex, lastDigitIndex + 1)
        val suffixCurrency = formattedPrice.substring(lastDigitIndex + 1)

        val decimalSeparator = DecimalFormatSymbols(Locale.getDefault()).decimalSeparator

        // With an English locale, "$1,234.56" gives pureNumber "1,234.56" and splits at '.' into
        // integer "1,234" and fraction ".56". The fraction keeps its separator.
        var splitIndex = pureNumber.indexOf(decimalSeparator)

        // 没有本地小数点时，取最后一个两侧都是数字的非数字字符作为分隔位置
        if (splitIndex < 0) {
            // Scans from right to left, so "12,50" under a '.' locale splits at index 2 into "12"
            // and ",50". The range never touches the ends, so it + 1 and it - 1 stay in bounds.
            splitIndex = (pureNumber.length - 2 downTo 1).firstOrNull {
                !pureNumber[it].isDigit() && pureNumber[it - 1].isDigit() && pureNumber[it + 1].isDigit()
            } ?: -1
        }

        val integerPart = when {
            splitIndex >= 0 -> pureNumber.substring(0, splitIndex)
            else -> pureNumber
        }

        val fractionPart = when {
            splitIndex >= 0 -> pureNumber.substring(splitIndex)
            else -> ""
        }

        // For "12,50 €" the prefix is empty, so the currency becomes the suffix " €", leading
        // space included, and currencyAtStart is false.
        val isCurrencyAtStart = prefixCurrency.isNotEmpty()
        val currencySymbol = if (isCurrencyAtStart) prefixCurrency else suffixCurrency

        return PriceParts(currencySymbol, integerPart, fractionPart, isCurrencyAtStart)
    }

    fun getRulePreferences(context: Context): RulePreferences {
        return RulePreferences.getInstance(context)
    }

    fun getConfigStore(context: Context): InstalledAppsRepository {
        // A lock-free fast path returns an existing instance. The second check inside the lock
        // stops two threads from each building a repository, and the application context keeps it
        // from holding an Activity.
        InstalledAppsRepository.instance?.let { return it }
        return synchronized(this) {
            InstalledAppsRepository.instance
                ?: InstalledAppsRepository(context.applicationContext).also { InstalledAppsRepository.instance = it }
        }
    }
}
