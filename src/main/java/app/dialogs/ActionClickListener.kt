/*
 * Handles the three buttons of the score dialog, chosen by kind. Kind 0 shows a custom toast at
 * the bottom and closes the dialog, kind 1 only closes it, and any other value opens the premium
 * screen through MainActivity's premiumResult launcher. The listener keeps no state of its own and
 * reads the dialog's context and activity on each click.
 */
package app.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.async.AppPrefs
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.pack.deeply.words.pages.activity.MainActivity

/**
 * 高分弹窗的点击处理：继续（提示可随时升级）、关闭、跳转 Premium
 */
class ActionClickListener(private val dialog: ScoreDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
       when(kind){
           0->{
               // 继续
               val ctx = dialog.context
               val activity = dialog.activity
                        val titleText = activity.getString(StringResourceIds.upgrade_anytime_title)
                        val subTitleText = activity.getString(StringResourceIds.upgrade_anytime_sub_title)

                        // 加载自定义布局
                        val toastLayout = LayoutInflater.from(ctx).inflate(LayoutRes.custom_toast, null)

                        val tvTitle = toastLayout.findViewById<AppCompatTextView>(ViewIds.toast_title)
                        val tvMsg = toastLayout.findViewById<AppCompatTextView>(ViewIds.toast_message)

                        tvTitle.text = titleText
                        tvMsg.text = subTitleText

                        // 创建 Toast 并显示在底部
                        val toast = Toast(ctx.applicationContext)
                        toast.view = toastLayout
                        toast.duration = Toast.LENGTH_SHORT
                        // Anchored to the bottom edge and lifted 100 pixels from it.
                        toast.setGravity(Gravity.BOTTOM,0,100)

                        // The toast is shown before the dismiss below. Because it is built on the
                        // application context, closing the dialog's window does not cut it short.
                        toast.show()
                        dialog.dismiss()

           }
           1->{
               dialog?.dismiss()
           }
           else->{
               val activity = dialog.activity
               // Outside MainActivity the click returns early and the dialog stays open, since the
               // launch needs MainActivity's premiumResult launcher.
               val mainActivity = activity as? MainActivity ?:run{
                   return
               }
               val context = dialog.context
               val premiumIntent = AppPrefs.createPremiumSimpleIntent(context, "rate_high", false)
               mainActivity.premiumResult.launch(premiumIntent)
                dialog.dismiss()
           }
       }

    }
}
