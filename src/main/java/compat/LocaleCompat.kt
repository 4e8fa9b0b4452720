package compat

import android.os.LocaleList
import java.util.Locale

/** Locale helpers over LocaleList (API 24 and up). */
object LocaleCompat {
    /** The first, preferred locale of the list, or null when the list is empty. */
    @JvmStatic
    fun firstLocale(locales: LocaleList): Locale? = if (locales.isEmpty) null else locales.get(0)
}
