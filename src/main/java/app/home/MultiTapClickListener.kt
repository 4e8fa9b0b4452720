/*
 * Counts rapid taps to copy the user id to the clipboard, or for any other caseIndex passes its
 * stored values to a static helper. The three constructor values are typed Any and cast in each
 * branch. In case 0 they are a Ref.LongRef tap time, a Ref.IntRef tap count and the MineFragment,
 * so the count carries across clicks only while the same Ref objects are shared.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.async.AppPrefs
import app.resources.StringResourceIds
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.core.ivm.ivm
import com.bytedance.sdk.openadsdk.core.model.gzw
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class MultiTapClickListener(val tapTime: Any, val tapCount: Any, val fragment: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (caseIndex) {
            0 -> {
                // Five taps within three seconds copy the user id.
                System.currentTimeMillis().let {
                    @Suppress("UNCHECKED_CAST")
                    tapTime as Ref.LongRef
                    // The window starts at the first tap, and later taps do not move it. Taps at
                    // 0, 500, 1000, 1500 and 2000 ms give counts 1 to 5. A tap 3000 ms or more
                    // after the start resets both values to 0 without counting itself.
                    if (tapTime.element == 0L){
                        tapTime.element = it
                    }
                    if (it - tapTime.element < 3000){
                        @Suppress("UNCHECKED_CAST")
                        tapCount as Ref.IntRef
                        tapCount.element++
                    } else {
                        tapTime.element = 0
                        @Suppress("UNCHECKED_CAST")
                        tapCount as Ref.IntRef
                        tapCount.element = 0
                    }
                    @Suppress("UNCHECKED_CAST")
                    tapCount as Ref.IntRef
                    // Copies only at exactly 5. A sixth tap in the same window makes the count 6
                    // and does nothing, and the count is not reset after copying.
                    if (tapCount.element == 5){
                        fragment as MineFragment
                        fragment.context?.let { ctx ->
                            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE)
                            val clipboardManager = clipboard as? ClipboardManager
                            // Empty user info copies an empty string, and otherwise optString
                            // gives "" when "uid" is absent. The toast appears even when no
                            // ClipboardManager was found.
                            val uid = if (!AppPrefs.getUserInfo().isEmpty()) {
                                JSONObject(AppPrefs.getUserInfo()).optString("uid")
                            } else {
                                ""
                            }
                            val clipData = ClipData.newPlainText("simple text", uid)
                            clipboardManager?.setPrimaryClip(clipData)
                            Toast.makeText(ctx, fragment.getString(StringResourceIds.copied), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                // The values are cast to TTWebsiteActivity, ivm and gzw and passed with the view
                // to TTWebsiteActivity.a.
                @Suppress("UNCHECKED_CAST")
                TTWebsiteActivity.a(tapTime as TTWebsiteActivity, tapCount as ivm, fragment as gzw, view)
            }
        }
    }
}
