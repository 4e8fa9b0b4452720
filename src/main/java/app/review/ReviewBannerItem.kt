/*
 * Holds one review banner entry: its text and the reviewer's name.
 */
package app.review

data class ReviewBannerItem(
    val content: String,
    val userName: String
)
