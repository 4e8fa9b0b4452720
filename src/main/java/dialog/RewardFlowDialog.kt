package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pack.deeply.words.R
import unnamed.BottomDialog

/**
 * One step of a reward level: shows the level's minutes and the ads watched so far out of those
 * it needs (arguments "minutes", "watched", "max"); watching runs [callback] once and closes.
 */
class RewardFlowDialog : DialogFragment() {

    var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reward_flow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.reward_flow_title).text =
            getString(R.string.minutes_for_input, args.getInt("minutes"))
        view.findViewById<TextView>(R.id.reward_flow_progress).text =
            getString(R.string.reward_flow_progress, args.getInt("watched"), args.getInt("max"))
        BottomDialog.setDebouncedClickListener(view.findViewById(R.id.reward_flow_watch)) {
            callback?.invoke()
            dismiss()
        }
        BottomDialog.setDebouncedClickListener(view.findViewById(R.id.reward_flow_close)) { dismiss() }
    }
}
