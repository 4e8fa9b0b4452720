/*
 * Holds one process-wide, mutable default locale that starts as English.
 */
package app.telsalia

import java.util.Locale

abstract class LocaleHolder {
    companion object {
        var defaultLocale: Locale = Locale.ENGLISH
    }
}
