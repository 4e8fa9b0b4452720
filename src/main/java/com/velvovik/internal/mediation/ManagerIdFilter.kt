/*
 * Text filter that rejects a range equal to the manager id: an exact match marks the report and
 * returns false, and any other text returns true.
 */
package com.velvovik.internal.mediation

import android.text.TextUtils
import ads.ManagerIdSource
import text.TextFilter
import text.TextFilterResult

internal class ManagerIdFilter(
    @JvmField val managerId: String,
    kind: Int
) : ManagerIdSource, TextFilter {
    override fun self(): Any {
        return this
    }

    override fun getManagerId(): String {
        return managerId
    }

    override fun matches(
        text: CharSequence,
        start: Int,
        end: Int,
        report: TextFilterResult
    ): Boolean {
        val str = text.subSequence(start, end)
        if (TextUtils.equals(str, managerId)) {
            // Keeps the low two bits and sets 4, so flags 14 becomes 2 or 4, which is 6.
            report.flags = report.flags and 3 or 4
            return false
        }
        return true
    }
}
