package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.binding.SettingsHolder
import app.dialogs.ThemeDialog
import app.home.HomeFragment
import app.message.RefreshServerBannerEvent
import app.telsalia.NotificationItem
import app.premium2.GoodsTextViewHolder
import app.premium2.LinearViewHolder
import app.premium2.MultiViewAdapter
import app.premium2.NotificationAdapter
import app.premium2.QuestionViewHolder
import app.premium2.SelectionAdapter2
import app.ui.list.FaqListAdapter
import com.bumptech.glide.e_2
import com.inmobi.media.Vj
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.pack.deeply.words.pages.bean.FAQItem
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.json.expressions.Expression
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import operation.OperationConfigParser
import operation.OperationNotice
import operation.OperationSnackbar
import prefs.PrefsHolder
import yads.i82
import yads.n0_2
import yads.pb_2
import yads.r90
import yads.u90

/**
 * Single click listener whose action is picked by kind; first and second are cast for that kind,
 * so a mismatched pair throws ClassCastException only when clicked.
 */
class ClickDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {

            // Debounce: forward the click, then keep the view unclickable for 500 ms until
            // DelayedAction kind 0 re-enables it, so repeat taps in that window are dropped.
            0 -> {
                (first as View.OnClickListener).onClick(second as View)
                val target = second
                target.isClickable = false
                target.postDelayed(DelayedAction(target, 0), 500L)
            }

            1 -> {
                ((first as MultiViewAdapter).itemClickListener as? (FAQItem) -> Unit)?.invoke(second as FAQItem)
            }

            2 -> {
                val item = second as FAQItem
                (first as FaqListAdapter).answers.invoke(item)
            }

            3 -> {
                val holder = first as GoodsTextViewHolder
                val pos = holder.bindingAdapterPosition
                // -1 means the holder has no adapter position (unbound or being removed);
                // re-tapping the item already selected is also ignored.
                if (pos != -1 && pos != (second as SelectionAdapter2).selectedIndex) {
                    second.selectItemAt(pos)
                }
            }

            4 -> {
                (first as NotificationAdapter).listener?.invoke(second as NotificationItem)
            }

            5 -> {
                val expanded = first as Ref.BooleanRef
                val holder = second as QuestionViewHolder
                // Reads the state before flipping it: when expanded is true the answer is hidden
                // and the arrow set to 180, then false is stored.
                if (expanded.element) {
                    holder.binding.arrow.rotation = 180f
                    holder.binding.answer.visibility = View.GONE
                } else {
                    holder.binding.arrow.rotation = 0f
                    holder.binding.answer.visibility = View.VISIBLE
                }
                expanded.element = !expanded.element
            }

            6 -> {
                val expanded = first as Ref.BooleanRef
                // Flipped first here, so the header, arrow and list below all reflect the new
                // state; the arrow animates over 200 ms.
                expanded.element = !expanded.element
                EventBus.getDefault().post(RefreshServerBannerEvent())
                val holder = second as LinearViewHolder
                val b: SettingsHolder = holder.binding
                (b.header as ConstraintLayout).isSelected = expanded.element
                (b.arrow as AppCompatImageView).animate()
                    .rotation(if (expanded.element) 180f else 0f)
                    .setDuration(200L)
                    .start()
                (b.list as RecyclerView).visibility = if (expanded.element) View.VISIBLE else View.GONE
            }

            7 -> {
                i82.a(first as i82, second as CheckBox, view)
            }

            8 -> {
                n0_2.a(first as n0_2, second as u90, view)
            }

            9 -> {
                pb_2.a(first as pb_2, second as r90, view)
            }

            10 -> {
                val chosen = first as Ref.ObjectRef<*>
                // Only a theme different from the stored one is saved and passed to themeOptions;
                // choosing the current theme does nothing.
                if (chosen.element != AppPrefs.getAppThemeType()) {
                    val value = chosen.element as String
                    PrefsHolder.instance
                    e_2.i().i("app_theme_type", value)
                    (second as ThemeDialog).themeOptions?.invoke(chosen.element)
                }
            }

            11 -> {
                HomeFragment.userStopReasons
                val item = second as OperationNotice
                first as HomeFragment
                // The click is logged with the notice id before the paywall opens from the clicked
                // view's context with source "notice".
                HomeFragment.logEvent("notice_click", "notice_id" to item.common.id)
                OperationConfigParser.launchPaywall(
                    view.context,
                    item.common.clickTarget,
                    "notice"
                )
            }

            12 -> {
                HomeFragment.userStopReasons
                val snack = second as OperationSnackbar
                first as HomeFragment
                HomeFragment.logEvent(
                    "snackbar_click",
                    "task_code" to snack.common.id,
                    "task_type" to "pay"
                )
                // The event is logged before the snackbar is hidden.
                first.hideOperationSnackbar()
            }

            13 -> {
                val onClick = first as Vj
                val image = second as Image
                Vj.a(onClick, image, view)
            }

            14 -> {
                FeedBackLinerLayout.b(
                    first as FeedBackLinerLayout,
                    second as RadioButton,
                    view
                )
            }

            else -> {
                // Every kind not matched above, including negative values, ends up here.
                DivActionBinder.a(
                    first as Expression<*>,
                    second as BindingContext,
                    view
                )
            }
        }
    }
}
