package dialog

import android.content.Context
import android.view.View
import com.pack.deeply.words.R
import unnamed.BottomDialog
import viewbase.BaseBinding

/** Asks the user to rest the eyes between rewarded ads; the confirm button closes it. */
class EyesBreakConfirmDialog(context: Context) : BottomDialog(context) {

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(R.layout.dialog_eyes_break_confirm, null, false)
        return BaseBinding { view }
    }

    override fun initViews() {
        val confirm = binding.root.findViewById<View>(R.id.eyes_break_confirm)
        BottomDialog.setDebouncedClickListener(confirm) { dismiss() }
    }
}
