/*
 * Serves three different bottom dialogs from one class, chosen by a mode fixed at construction.
 * Mode 0 is the grant layout, mode 1 is a logout confirmation with custom title and button text,
 * and mode 2 is a centred notification detail view. Each public constructor passes its two extra
 * arguments into data and callback2 and sets the mode, so getGravity, createBinding and initViews
 * all branch on it. They must cast data and callback2 to the types that constructor supplied.
 * Opening a notification also records its id as read and queued for upload in shared preferences.
 */
package app.dialogs

import android.content.Context
import android.os.Build
import android.support.v4.media.session.b_2
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import viewbase.BaseBinding
import app.binding.DialogVipBinding
import app.binding.LogoutDialogBinding
import app.binding.NotificationDetailBinding
import app.compat.SwitchingClickListener
import app.home.HomeActionCallback
import app.telsalia.NotificationCache
import app.telsalia.NotificationItem
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import app.ui2.NotificationActionRunner
import unnamed.BottomDialog

/**
 * The private constructor at the bottom is the only path that sets the fields, so each public
 * constructor fixes a mode of 0, 1 or 2.
 */
class MultiModeDialog : BottomDialog {
    /**
     * Decides the layout, the binding type and the view setup.
     */
    val mode: Int
    val data: Any?
    val callback2: Any?

    constructor(context: FragmentActivity, onCloseGrant: HomeActionCallback, onConnectGrant: HomeActionCallback) : this(context, onCloseGrant, onConnectGrant, 0)

    constructor(mContext: Context, title: String, sureBt: String) : this(mContext, title, sureBt, 1)

    constructor(context: Context, item: NotificationItem, onDismissCallback: NotificationActionRunner) : this(context, item, onDismissCallback, 2)


    /**
     * Only the notification view is centred. Modes 0 and 1 keep the base dialog's position.
     */
    override fun getGravity(): Int {
        return when (mode) {
            0 -> super.getGravity()
            1 -> super.getGravity()
            2 -> Gravity.CENTER
            else -> super.getGravity()
        }
    }

    /**
     * The type returned here must match the casts in initViews for the same mode.
     */
    override fun createBinding(): BaseBinding {
        return when (mode) {
            0 -> DialogVipBinding.inflate(layoutInflater)
            1 -> {
                // The logout layout needs cancel, title and logout views. The first missing one is
                // named in the exception.
                val view = layoutInflater.inflate(LayoutRes.dialog_logout, null, false)
                var missingId = ViewIds.cancel
                val cancel = b_2.m(missingId, view) as AppCompatTextView?
                if (cancel != null) {
                    missingId = ViewIds.dialog_title
                    val dialogTitle = b_2.m(missingId, view) as AppCompatTextView?
                    if (dialogTitle != null) {
                        missingId = ViewIds.logout
                        val logout = b_2.m(missingId, view) as AppCompatTextView?
                        if (logout != null) {
                            return LogoutDialogBinding(view as ConstraintLayout, cancel, dialogTitle, logout)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The scroll view is checked for presence but not passed to the binding.
                val view = layoutInflater.inflate(LayoutRes.dialog_notification_detail, null, false)
                var missingId = ViewIds.dialog_notification_close
                val close = b_2.m(missingId, view) as AppCompatTextView?
                if (close != null) {
                    missingId = ViewIds.dialog_notification_content
                    val content = b_2.m(missingId, view) as AppCompatTextView?
                    if (content != null) {
                        missingId = ViewIds.dialog_notification_scroll
                        if ((b_2.m(missingId, view) as NestedScrollView?) != null) {
                            missingId = ViewIds.dialog_notification_title
                            val title = b_2.m(missingId, view) as AppCompatTextView?
                            if (title != null) {
                                return NotificationDetailBinding(view as FrameLayout, close, content, title)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * In mode 1, data and callback2 hold the title and button strings from the three-argument
     * constructor, so the String casts rely on that path.
     */
    override fun initViews() {
        when (mode) {
            0 -> {
                setDebouncedClickListener((binding as DialogVipBinding).closeIcon, MultiModeClickListener(this, 0))
                setDebouncedClickListener((binding as DialogVipBinding).continueText, MultiModeClickListener(this, 1))
            }

            1 -> {
                (binding as LogoutDialogBinding).dialogTitle.text = data as String
                (binding as LogoutDialogBinding).logout.text = callback2 as String
                setDebouncedClickListener((binding as LogoutDialogBinding).cancel, DismissClickListener(this, 0))
                setDebouncedClickListener((binding as LogoutDialogBinding).logout, DismissClickListener(this, 1))
            }

            else -> {
                // The time of opening is handed to the dismiss listener so it can measure how long
                // the notification stayed open.
                val openedAt = System.currentTimeMillis()
                val ctx = (binding as NotificationDetailBinding).root.context

                // This mode overrides the animation and forbids every cancel path, so the dialog
                // closes only through its close view.
                window?.setWindowAnimations(StyleRes.CenterFadeScaleDialogAnimation)
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                val notif = data as NotificationItem
                (binding as NotificationDetailBinding).dialogNotificationTitle.text = notif.getTitle(ctx)

                val notifHtml = notif.getContent(ctx)

                // The flags form of Html.fromHtml is used from N onward. Older releases fall back to the
                // deprecated single-argument Html.fromHtml.
                val textSpan: Spanned = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Html.fromHtml(notifHtml, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(notifHtml)
                }
                // The spanned text is copied into a mutable builder so that its spans can be
                // swapped in place.
                val builder = SpannableStringBuilder(textSpan)

                // Replace plain URL spans with the dialog's own clickable spans
                val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
                // Each link keeps its original range and flags. For example, a link over
                // characters 10 to 20 becomes a clickable span over the same 10 to 20, targeting
                // the same URL.
                for (span in urlSpans) {
                    val start = builder.getSpanStart(span)
                    val end = builder.getSpanEnd(span)
                    val flags = builder.getSpanFlags(span)

                    val sourceId = span.url
                    val secureWeb = UrlSpanClickListener(ctx, sourceId)

                    // The old span is removed before the new one is added, so a tap on that text
                    // reaches only the dialog's listener.
                    builder.removeSpan(span)

                    builder.setSpan(secureWeb, start, end, flags)
                }

                (binding as NotificationDetailBinding).dialogNotificationContent.apply {
                    text = builder
                    movementMethod = LinkMovementMethod.getInstance()
                }

                // LinkMovementMethod is required for the clickable spans to receive taps in the
                // content text.
                setDebouncedClickListener((binding as NotificationDetailBinding).dialogNotificationClose, SwitchingClickListener(this, 3))

                // Mark the notification as read and queue it for upload
                val id = notif.id
                // Both reads use the same preferences file, and a copy of the read set is edited
                // so that the stored set is replaced rather than changed in place.
                val prefs = ctx.getSharedPreferences(NotificationCache.Companion.getPrefsName(), Context.MODE_PRIVATE)
                val readIds = ctx.getSharedPreferences(NotificationCache.Companion.getPrefsName(), Context.MODE_PRIVATE)
                    .getStringSet("read_notification_ids", emptySet<String?>()).orEmpty().toMutableSet()

                // An id is queued and the unread count refreshed only the first time. For example,
                // with read ids {"a"}, opening "b" writes both sets, while reopening "a" writes
                // nothing.
                if (readIds.add(id)) {
                    val pendingReadIds = prefs.getStringSet("pending_notification_upload_ids", emptySet<String?>()).orEmpty().toMutableSet()
                    pendingReadIds.add(id)
                    prefs.edit {
                        putStringSet("read_notification_ids", readIds)
                        putStringSet("pending_notification_upload_ids", pendingReadIds)
                    }
                    NotificationCache.refreshUnreadCount(ctx)
                }

                // Replaces any dismiss listener set earlier on this dialog.
                setOnDismissListener(DialogDismissListener(openedAt, this, ctx))
            }
        }
    }

    /**
     * The stored mode drives every branch. data and callback2 are kept untyped and are cast
     * according to that mode.
     */
    private constructor(context: Context, data: Any?, callback2: Any?, mode: Int) : super(context) {
        this.mode = mode
        this.data = data
        this.callback2 = callback2
    }
}
