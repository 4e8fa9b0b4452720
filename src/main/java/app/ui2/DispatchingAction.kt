/*
 * Runs one deferred action chosen by an integer call type and casts the untyped host and extra to
 * whatever that case needs. Cases 0 to 6 start activities or choosers from a screen, dialog or
 * fragment and return Unit. Cases 7 to 11 pass their arguments to static helpers and return the
 * helper's result. Any other type runs a regex search and returns the match or null. A wrong
 * pairing of type and argument classes fails with ClassCastException only when invoke runs.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.C5_2
import com.inmobi.media.Rn
import com.inmobi.media.Sn
import com.inmobi.media.Yo
import com.inmobi.media.Zo
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import com.pack.deeply.words.pages.activity.FeedBackActivity
import com.pack.deeply.words.pages.activity.InviteActivity
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.MainActivity
import app.home.MineFragment
import app.home.ServerListFragment
import app.dialogs.FeedbackSurveyDialog
import app.dialogs.TelegramDialog

class DispatchingAction(
    private val callType: Int,
    private val host: Any?,
    private val extra: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        val receiver = host
        val extraData = extra

        when (callType) {
            0 -> {
                // A chooser with a null title lets the user pick which app receives the intent.
                val intent = extraData as Intent
                val chooser = Intent.createChooser(intent, null)
                val ctx = receiver as ConnectStartedActivity
                ctx.startActivity(chooser)
            }
            1 -> {
                val chooser = Intent.createChooser(extraData as Intent, null)
                val ctx = receiver as InviteActivity
                ctx.startActivity(chooser)
            }
            2 -> {
                val loginContext = receiver as LoginActivity
                // The activity's own request code is used so that its result handling can
                // recognise the sign-in reply.
                val requestCode = loginContext.signInRequestCode
                val signInIntent = extraData as Intent
                loginContext.startActivityForResult(signInIntent, requestCode)
            }
            3 -> {
                val context = receiver as FeedbackSurveyDialog
                val intent = extraData as Intent
                // Unlike the share cases, the intent is started directly through the dialog's
                // context, without a chooser.
                context.context.startActivity(intent)
            }
            4 -> {
                val context = receiver as TelegramDialog
                val baseIntent = extraData as Intent
                val chooser = Intent.createChooser(baseIntent, null)
                context.mContext.startActivity(chooser)
            }
            5 -> {
                val fragment = receiver as MineFragment
                val fragmentActivity = fragment.activity
                // The launcher lives on MainActivity, so nothing is launched when the fragment is
                // detached or hosted by another activity.
                val isMainActivity = fragmentActivity is MainActivity
                val mainActivity: MainActivity? = if (isMainActivity) {
                    fragmentActivity as MainActivity
                } else {
                    null
                }

                if (mainActivity != null) {
                    val launcher = mainActivity.notificationLauncher
                    if (launcher != null) {
                        // The intent is built against the extra activity but launched by the
                        // host's notification launcher, so any result goes to that launcher's
                        // registered callback.
                        val targetContext: Context = extraData as FragmentActivity
                        val intent = Intent(targetContext, FeedBackActivity::class.java)
                        launcher.launch(intent)
                    }
                }
            }
            6 -> {
                val baseIntent = Intent(receiver as FragmentActivity, FeedBackActivity::class.java)
                val fragment = extraData as ServerListFragment
                val type = fragment.getType()
                // "video" maps to "Video & Stream", "game" maps to "Game", and any other value
                // maps to "location".
                val title = when {
                    type == "video" -> "Video & Stream"
                    type == "game" -> "Game"
                    else -> "location"
                }
                baseIntent.putExtra("title", title)
                // The fragment starts the intent even though it was built with the host activity
                // as context.
                fragment.startActivity(baseIntent)
            }
            7 -> {
                val receiverObj = receiver as InMobiBanner
                val byteArray = extraData as ByteArray
                // The helper's result is returned directly, which skips the trailing Unit.
                return InMobiBanner.a(receiverObj, byteArray)
            }
            8 -> {
                val receiverObj = receiver as View
                val config = extraData as Rn
                return Sn.a(receiverObj, config)
            }
            9 -> {
                val receiverObj = receiver as View
                val config = extraData as Yo
                return Zo.a(receiverObj, config)
            }
            10 -> {
                val receiverObj = receiver as com.inmobi.media.c_2
                val config = extraData as C5_2
                return com.inmobi.media.c_2.a(receiverObj, config)
            }
            11 -> {
                val receiverObj = receiver as Context
                val config = extraData as com.inmobi.media.k
                return com.inmobi.media.q_2.a(receiverObj, config)
            }
            else -> {
                // Any unlisted call type, including negative ones, lands here. find returns the
                // first match in the string or null.
                val matcher = receiver as Regex
                val value = extraData as String
                return matcher.find(value)
            }
        }
        // Only the launching cases reach this line, so callers get Unit for them.
        return Unit
    }
}
