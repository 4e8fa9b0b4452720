/*
 * Holds one notification with English and Russian texts. The title or content comes back in
 * Russian when the default locale's language is "ru" and that text is not blank; otherwise the
 * English text is returned.
 */
package app.telsalia

import android.content.Context

data class NotificationItem(
    val id: String,
    val titleEn: String,
    val titleRu: String,
    val contentEn: String,
    val contentRu: String,
    val timeMillis: Long,
    val isReadFromServer: Boolean
) {
    fun getTitle(context: Context): String {
        val locale = LocaleHolder.defaultLocale
        return if (LocaleHolder.defaultLocale.language == "ru" && titleRu.isNotBlank()) titleRu else titleEn
    }

    fun getContent(context: Context): String {
        return if (LocaleHolder.defaultLocale.language == "ru" && contentRu.isNotBlank()) contentRu else contentEn
    }
}
