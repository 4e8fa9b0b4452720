package language

import java.util.Locale

/** A language the app offers: its name in that language, its locale and its Chinese name. */
data class Language(
    val name: String,
    val locale: Locale,
    val chineseName: String,
)
