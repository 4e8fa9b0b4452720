/*
 * Holds one parsed operation configuration: banners, snackbars and notices, plus the revision and
 * server time strings.
 */
package operation

data class OperationConfig(
    val schemaVersion: Int,
    val banners: List<OperationBanner>,
    val snackbars: List<OperationSnackbar>,
    val notices: List<OperationNotice>,
    val revision: String,
    val serverTime: String
) {
    companion object {
        /**
         * Shared instance with no items, usable where nothing should be shown.
         */
        val EMPTY = OperationConfig(
            schemaVersion = 1,
            banners = emptyList(),
            snackbars = emptyList(),
            notices = emptyList(),
            revision = "",
            serverTime = ""
        )
    }
}
