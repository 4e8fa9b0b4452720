package app.ui2

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.async.HighlightSpanInfo
import com.pack.deeply.words.pages.activity.PrivacyComesFirstActivity
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity

/**
 * A ClickableSpan used in privacy policy / terms of service text views
 * in the privacy activities. Navigates to the PrivacyPolicyActivity
 * with the appropriate type extra, or invokes the click callback of a
 * highlighted span.
 */
class PrivacySpan(private val target: Any, private val kind: Int) : ClickableSpan(){
    override fun onClick(v: View) {
        // Kinds 0 and 1 require a PrivacyComesFirstActivity target and other kinds a
        // HighlightSpanInfo; any other target type throws ClassCastException.
        when(kind){
            0 -> {
                val context = target as PrivacyComesFirstActivity
                val intent = Intent(context, PrivacyPolicyActivity::class.java)
                // Kinds 0 and 1 differ only in the "type" extra.
                intent.putExtra("type", "terms")
                context.startActivity(intent)
            }
            1 -> {
                val context = target as PrivacyComesFirstActivity
                val intent = Intent(context, PrivacyPolicyActivity::class.java)
                intent.putExtra("type", "privacy_policy")
                context.startActivity(intent)
            }
            else -> {
                (target as HighlightSpanInfo).onClick.invoke()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind){
            // Highlight spans lose the underline and get a bgColor of 0, which is fully
            // transparent; other kinds keep the default link style.
            2 -> {
                ds.setUnderlineText(false)
                ds.bgColor = 0
            }
            else -> super.updateDrawState(ds)
        }
    }

}
