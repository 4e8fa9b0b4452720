package operation

/**
 * Fields shared by the operation items.
 */
data class OperationCommon(
    val id: String,
    val status: Boolean,
    val userGroups: List<String>,
    val startTime: String?,
    val endTime: String?,
    val country: List<String>,
    val minAppVersion: String?,
    val maxAppVersion: String?,
    val platforms: List<String>?,
    val priority: Int,
    val clickTarget: String?
)
