/*
 * Shows a bottom dialog after an invite or a redeem. Mode 1 reports unlocked premium with the day
 * count highlighted. Any other mode shows the invite text, using the three-day wording when
 * AdLogger.isInviteThreeDays() is true. Back presses and outside touches are blocked, and the
 * confirm button is wired to SwitchingClickListener with kind 2.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.binding.InviteSuccessBinding
import app.compat.SwitchingClickListener
import com.pack.deeply.words.R.color as ColorRes
import app.resources.StringResourceIds
import viewbase.BaseBinding
import unnamed.BottomDialog
import ads.AdLogger

class InviteResultDialog(mContext: Context, val mode: Int,val days:Int) : BottomDialog(mContext) {
    /** Runs with the confirm button before the dialog closes; none by default. */
    var onConfirm: ((android.view.View) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An enabled callback consumes every back press, so back never cancels this dialog.
        onBackPressedDispatcher.addCallback {
            false
        }
        setCanceledOnTouchOutside(false)

    }

    override fun createBinding(): BaseBinding {
        return InviteSuccessBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The cast assumes binding holds the InviteSuccessBinding that createBinding inflates.
        val inviteBinding = binding as InviteSuccessBinding
        if(mode==1){
            inviteBinding.dialogTitle.setText(StringResourceIds.premium_unlocked)

            val ctx = context
            val unitDay = ctx.getString(StringResourceIds.day_unit)
            val fullText = ctx.getString(StringResourceIds.premium_redeem_success,days,unitDay)
            val spannableString = SpannableString(fullText)
            // This must match how premium_redeem_success renders its two arguments. For days 30
            // and unit U the search string is "30 U"; if the formatted text joins them
            // differently, nothing is colored.
            val targetText = "$days $unitDay"
            val startIndex = fullText.indexOf(targetText)
            if (startIndex != -1) {
                val endIndex = startIndex + targetText.length
                val color = ContextCompat.getColor(ctx,ColorRes.color_0DC003)
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            inviteBinding.dialogContent.text = spannableString

        }else{
            inviteBinding.dialogTitle.setText(StringResourceIds.you_ve_been_invited)
            if(AdLogger.isInviteThreeDays()){
                inviteBinding.dialogContent.setText(StringResourceIds.invite_dialog_content_3_days)
            }else
                inviteBinding.dialogContent.setText(StringResourceIds.invite_dialog_content)
        }
        setDebouncedClickListener(inviteBinding.btSure,SwitchingClickListener(this, 2))
    }

}
