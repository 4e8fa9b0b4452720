package operation

/**
 * Snackbar entry with common settings, a trigger task type, string-keyed texts, an auto-close time
 * and a per-user impression cap.
 */
data class OperationSnackbar(
    val common: OperationCommon,
    val triggerTaskType: String,
    val title: Map<String, String>,
    val content: Map<String, String>,
    val buttonText: Map<String, String>,
    val autoCloseSeconds: Int,
    val maxImpressionsPerUser: Int,
)
