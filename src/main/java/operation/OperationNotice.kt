package operation

/**
 * Notice entry pairing common settings with a string-keyed text map and a click flag.
 */
data class OperationNotice(
    val common: OperationCommon,
    val text: Map<String, String>,
    val clickEnabled: Boolean,
)
