/*
 * Boolean callback for the feedback screen whose action is fixed by mode. Mode 0 mirrors the flag
 * onto feedRequestLl's selected state, the recycler's visibility and csIv's rotation. Any other
 * mode opens the image-only visual media picker when the flag is true.
 */
package app.ui2

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.pack.deeply.words.pages.activity.FeedBackActivity

class FeedBackUiUpdater(
    private val activity: FeedBackActivity,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(isActive: Boolean) {
        when (mode) {
            0 -> {
                with(FeedBackActivity) {
                    activity.binding?.feedRequestLl?.isSelected = isActive

                    activity.binding?.recycler?.apply {
                        visibility = if (isActive) View.VISIBLE else View.GONE
                    }

                    // Sets the rotation to 180 degrees while active and to 0 otherwise. With a
                    // null binding, each of these updates is skipped.
                    activity.binding?.csIv?.rotation = if (isActive) 180f else 0f
                }
            }

            else -> {
                with(FeedBackActivity) {
                    // A false value does nothing in this mode.
                    if (isActive) activity.pickImageLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }

        }
    }
}
