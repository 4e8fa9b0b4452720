package app.dialogs

import android.content.Intent
import android.view.View
import app.ui2.DispatchingAction
import com.pack.deeply.words.pages.activity.FeedBackActivity

/**
 * Clicks of the feedback survey dialog: kind 0 is the close icon, which only dismisses; kind 1 is
 * the action text, which dismisses and opens the feedback screen from the dialog's context.
 */
class SurveyClickListener(private val dialog: FeedbackSurveyDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 1) {
            DispatchingAction(3, dialog, Intent(dialog.context, FeedBackActivity::class.java)).invoke()
        }
    }
}
