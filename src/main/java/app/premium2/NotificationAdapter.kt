/*
 * Shows notifications as rows with a title, HTML content flattened to plain text, a month-day date
 * and an unread dot. onCreateViewHolder builds an ItemNotificationBinding and fails fast when an
 * expected view is absent. onBindViewHolder then fills that binding from the item at the position.
 * Read state is asked of NotificationCache on each bind.
 */
package app.premium2

import android.os.Build
import android.support.v4.media.session.b_2
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.telsalia.NotificationItem
import app.telsalia.NotificationCache
import app.network.ActionCallback
import app.resources.LayoutRes
import app.resources.ViewIds
import app.widget.ItemNotificationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ClickDispatcher
import unnamed.BottomDialog

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for a count, because lateinit throws if it is
     * read earlier.
     */
    lateinit var items: List<NotificationItem>

    @JvmField
    var listener: ActionCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The date uses the default locale and time zone, so a time on 5 March shows "03-05" without
     * the year. A read id hides the dot with GONE, which also frees its space.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderView = holder as NotificationViewHolder
        val item = items[position]
        val b = holderView.binding
        val context = (b.root as ConstraintLayout).context
        val title = item.getTitle(context)
        (b.title as AppCompatTextView).text = title
        val html = item.getContent(context)
        // The two-argument fromHtml needs API 24. toString drops the styling, and trim strips the
        // surrounding line breaks.
        val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
        } else {
            Html.fromHtml(html).toString().trim()
        }
        (b.subtitle as AppCompatTextView).text = content
        (b.time as AppCompatTextView).text = SimpleDateFormat(
            "MM-dd",
            Locale.getDefault()
        ).format(Date(item.timeMillis))
        (b.unreadDot as View).visibility =
            if (NotificationCache.isNotificationRead(context, item.id)) View.GONE else View.VISIBLE
        // Reattached on every bind, so a recycled row acts on the item it currently shows.
        BottomDialog.setDebouncedClickListener(b.root as ConstraintLayout, ClickDispatcher(4, holderView.adapter, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the parent for layout params but does not attach, since RecyclerView adds item
        // views itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_notification, parent, false)
        // missingId is set before each lookup, so the first null result names that view. For
        // example, an absent time view makes the exception cite item_notification_time.
        var missingId = ViewIds.item_notification_content
        val content = b_2.m(missingId, view) as AppCompatTextView?
        if (content != null) {
            missingId = ViewIds.item_notification_time
            val time = b_2.m(missingId, view) as AppCompatTextView?
            if (time != null) {
                missingId = ViewIds.item_notification_title
                val title = b_2.m(missingId, view) as AppCompatTextView?
                if (title != null) {
                    missingId = ViewIds.item_notification_unread_dot
                    val unreadDot = b_2.m<View>(missingId, view)
                    if (unreadDot != null) {
                        val binding = ItemNotificationBinding(
                            view as ConstraintLayout, content, time, title, unreadDot, 3
                        )
                        return NotificationViewHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
