/*
 * A banner item made of the shared operation fields plus an exclusive flag and light and dark
 * images.
 */
package operation

data class OperationBanner(
    val common: OperationCommon,
    val exclusive: Boolean,
    val lightImage: String?,
    val darkImage: String?
)
