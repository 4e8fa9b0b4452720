package operation

/**
 * What parsing the operation config gives: [Ok] with the config, [Failure] for a config that is
 * not ours, [Empty] for no config at all.
 */
sealed interface ConfigParseResult {
    data object Failure : ConfigParseResult

    data object Empty : ConfigParseResult
}
