package app.locale

import app.config.AppEnvironment
import app.experiment.GarbeZa
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The domains bundled with the app, each with the short label that events carry: the API
 * domains (primary), the payment domains (secondary) and the node-list domains (tertiary). They
 * are reached through [AppEnvironment.hostUrl], so they follow the setting.
 */
object DomainRegistry {
    val primaryBases: List<GarbeZa>
        get() = listOf(
            base("api1.backend.example", "A-1", "primary"),
            base("api2.backend.example", "A-2", "primary"),
        )
    val secondaryBases: List<GarbeZa>
        get() = listOf(
            base("pay1.backend.example", "P-1", "secondary"),
            base("pay2.backend.example", "P-2", "secondary"),
        )
    val tertiaryBases: List<GarbeZa>
        get() = listOf(
            base("node1.backend.example", "N-1", "tertiary"),
            base("node2.backend.example", "N-2", "tertiary"),
        )

    private fun base(host: String, label: String, bucket: String) =
        GarbeZa(AppEnvironment.hostUrl(host), label, bucket, false)

    /** With a scheme (https:// when it has none) and without trailing slashes. */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim().trimEnd('/')
        return if ("://" in trimmed) trimmed else "https://$trimmed"
    }

    /** The label of the bundled domain that [domain] (a URL or a bare host) is on, else its host. */
    fun labelFor(domain: String): String {
        val url = normalizeUrl(domain)
        val entry = (primaryBases + secondaryBases + tertiaryBases)
            .firstOrNull { url == normalizeUrl(it.url) || url.startsWith(normalizeUrl(it.url) + "/") }
        return entry?.code ?: url.toHttpUrlOrNull()?.host ?: domain
    }
}
