/*
 * Suspends while OperationConfigManager loads configuration for the given domain and language.
 */
package operation

suspend fun PairSendJob(domain: String, lang: String) {
    OperationConfigManager.loadConfig(domain, lang)
}
