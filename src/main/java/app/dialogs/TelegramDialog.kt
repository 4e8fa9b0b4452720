/*
 * Shows one of two bottom dialog layouts chosen by mode: 0 inflates the share layout, and any
 * other value inflates the subscribe layout. createBinding and initViews switch on the same mode,
 * so the binding type built in one matches the cast made in the other. In mode 0, the binding's
 * imageView and textView get debounced TelegramClickListener actions 0 and 1; otherwise they get
 * DataSink actions 0 and 1. mContext is public because TelegramClickListener checks it for
 * ConnectStartedActivity and reads strings from it.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbase.BaseBinding
import app.binding.ImageTextBinding
import app.binding.TextImageBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import unnamed.BottomDialog

class TelegramDialog(
    val mContext: Context,
    // 0: Share link; 1: Subscribe channel
    private val mode: Int,
) : BottomDialog(mContext) {

    override fun createBinding(): BaseBinding  = when (mode) {
        0 -> {
            // Five IDs are required in the share layout; a null result for any of them throws
            // NullPointerException naming it, but only the button and close view are kept.
            val v = layoutInflater.inflate(LayoutRes.dialog_tg_share, null, false)
            val btn = android.support.v4.media.session.b_2.m(ViewIds.tg_share_button, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_share_button)
                )
            val close = android.support.v4.media.session.b_2.m(ViewIds.tg_share_close, v) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_share_close)
                )
            android.support.v4.media.session.b_2.m(ViewIds.tg_share_content, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_share_content)
                )
            android.support.v4.media.session.b_2.m(ViewIds.tg_share_icon, v) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_share_icon)
                )
            android.support.v4.media.session.b_2.m(ViewIds.tg_share_title, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_share_title)
                )
            // The root must be a ConstraintLayout, otherwise the cast throws.
            TextImageBinding(v as ConstraintLayout, btn, close)
        }
        else -> {
            // The subscribe layout requires four IDs and likewise keeps only the button and close
            // view.
            val v = layoutInflater.inflate(LayoutRes.dialog_tg_subscribe, null, false)
            val btn = android.support.v4.media.session.b_2.m(ViewIds.tg_sub_button, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_sub_button)
                )
            val close = android.support.v4.media.session.b_2.m(ViewIds.tg_sub_close, v) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_sub_close)
                )
            android.support.v4.media.session.b_2.m(ViewIds.tg_sub_content, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_sub_content)
                )
            android.support.v4.media.session.b_2.m(ViewIds.tg_sub_title, v) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(ViewIds.tg_sub_title)
                )
            ImageTextBinding(v as ConstraintLayout, btn, close)
        }
    }


    /**
     * binding is cast to the type that createBinding built for the same mode; a non-zero mode
     * never reaches the TextImageBinding casts.
     */
    override fun initViews() = when (mode) {
        0 -> {
            // Action 0 on imageView only dismisses, while action 1 on textView logs the click,
            // shares and dismisses.
            setDebouncedClickListener((binding as TextImageBinding).imageView, TelegramClickListener(this, 0))
            setDebouncedClickListener((binding as TextImageBinding).textView, TelegramClickListener(this, 1))

        }
        else -> {
            setDebouncedClickListener((binding as ImageTextBinding).imageView, DataSink(this, 0))
            setDebouncedClickListener((binding as ImageTextBinding).textView, DataSink(this, 1))

        }
    }
}
