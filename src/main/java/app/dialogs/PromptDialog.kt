/*
 * Builds a bottom dialog whose layout, view binding, click wiring and back and outside-touch
 * behaviour are all chosen by the integer mode given at construction. createBinding inflates the
 * layout for that mode and checks that each required view id is present. It wraps two of those
 * views (one for the default layout) in a binding type specific to that mode. initViews and show
 * then cast binding to the type createBinding returns for the same mode and attach click listeners
 * carrying an action number. Because mode is a val and every method switches on it with matching
 * branches, a mode's layout, binding type and casts stay paired. onCreate adds back-press and
 * cancel settings for some modes, and show schedules a delayed runnable only for mode 6.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.ButtonPairBinding
import app.binding.CountdownBinding
import app.binding.HintPairBinding
import app.binding.LabelPairBinding
import app.binding.LinearTextBinding
import app.binding.PriceNoteBinding
import app.binding.TitleSubtitleBinding
import androidx.activity.addCallback
import app.ui2.EventBundleLambda
import app.compat.SwitchingClickListener
import app.dispatch3.SwitchRunnable
import app.resources.LayoutRes
import app.resources.ViewIds
import viewbase.BaseBinding
import unnamed.BottomDialog

/**
 * A dialog that shows one of several prompt layouts, chosen by [mode].
 *
 * @param context The context in which the dialog is running.
 */
class PromptDialog @JvmOverloads constructor(
    context: Context,
    val mode: Int = 6 // 0 = account conflict, 1 = devices limit, 2 = help_us_grow, 3 = app_install, 4 = notify_request, 5 = premium_success_for_4k, else = rate_server
) : BottomDialog(context) {

    /**
     * Every call through this constructor produces mode 6, the rate_server layout, which is also
     * the only mode that gets the delayed runnable in show.
     */
    constructor(context: Context, flag: Boolean) : this(context, 6)

    /**
     * Each branch either returns a binding or throws. If the layout's root is not a
     * ConstraintLayout (modes 0 to 5) or a LinearLayout (other modes), the root cast fails with
     * ClassCastException rather than the NullPointerException below.
     */
    override fun createBinding(): BaseBinding {
        // Inflating with a null parent and attachToRoot false gives a detached view tree, so the
        // layout params on the XML root element are not applied here.
        val accountLl = layoutInflater.inflate(
            when (mode) {
                0 -> LayoutRes.dialog_account_conflict
                1 -> LayoutRes.dialog_devices_limit
                2 -> LayoutRes.dialog_help_us_grow
                3 -> LayoutRes.dialog_app_install
                4 -> LayoutRes.dialog_notify_request
                5 -> LayoutRes.dialog_premium_success_for_4k
                else -> LayoutRes.dialog_rate_server
            }, null, false
        )
        // In each branch the id variable holds the view being looked up, so a missing one can be reported
        when (mode) {
            // Five ids are checked in order. Only replace_account and try_login go into the
            // binding; dialog_content, dialog_image and dialog_title must exist but are not kept.
            0 -> {
                var dialogContentId = ViewIds.dialog_content
                // Each lookup result is cast with as T?, so a view of another class under that id
                // throws ClassCastException. A null result skips the rest of the chain and falls
                // through to the throw after the nested ifs.
                if ((b_2.m(dialogContentId, accountLl) as AppCompatTextView?) != null) {
                    dialogContentId = ViewIds.dialog_image
                    if ((b_2.m(dialogContentId, accountLl) as AppCompatImageView?) != null) {
                        dialogContentId = ViewIds.dialog_title
                        if ((b_2.m(dialogContentId, accountLl) as AppCompatTextView?) != null) {
                            dialogContentId = ViewIds.replace_account
                            val autoRefreshMediator = b_2.m(dialogContentId, accountLl) as AppCompatTextView?
                            if (autoRefreshMediator != null) {
                                dialogContentId = ViewIds.try_login
                                val ratingInfo_4 = b_2.m(dialogContentId, accountLl) as AppCompatTextView?
                                if (ratingInfo_4 != null) {
                                    return TitleSubtitleBinding(
                                        accountLl as ConstraintLayout,
                                        autoRefreshMediator,
                                        ratingInfo_4
                                    )
                                }
                            }
                        }
                    }
                }
                // The id variable is reassigned before each lookup, so it names the first view
                // that came back null. For example, if try_login is absent the message names
                // try_login, not dialog_content. getResourceName gives the package:type/entry
                // form.
                val resourceName = accountLl.resources.getResourceName(dialogContentId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Seven ids are required here, including the two Guidelines image_line1 and
            // image_line2. Only bt_cancel and bt_sure are passed to CountdownBinding.
            1 -> {
                var btCancelId = ViewIds.bt_cancel
                val adSettingsDuration = b_2.m(btCancelId, accountLl) as AppCompatTextView?
                if (adSettingsDuration != null) {
                    btCancelId = ViewIds.bt_sure
                    val timeFormatter = b_2.m(btCancelId, accountLl) as AppCompatTextView?
                    if (timeFormatter != null) {
                        btCancelId = ViewIds.dialog_content
                        if ((b_2.m(btCancelId, accountLl) as AppCompatTextView?) != null) {
                            btCancelId = ViewIds.dialog_image
                            if ((b_2.m(btCancelId, accountLl) as AppCompatImageView?) != null) {
                                btCancelId = ViewIds.dialog_title
                                if ((b_2.m(btCancelId, accountLl) as AppCompatTextView?) != null) {
                                    btCancelId = ViewIds.image_line1
                                    if ((b_2.m(btCancelId, accountLl) as Guideline?) != null) {
                                        btCancelId = ViewIds.image_line2
                                        if ((b_2.m(btCancelId, accountLl) as Guideline?) != null) {
                                            return CountdownBinding(
                                                accountLl as ConstraintLayout,
                                                adSettingsDuration,
                                                timeFormatter
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(btCancelId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Modes 2, 3 and 4 check the same five ids in the same order and keep item_dialog_no
            // and item_dialog_ok. They differ only in layout and binding type.
            2 -> {
                var itemDialogContentId_2 = ViewIds.item_dialog_content
                if ((b_2.m(itemDialogContentId_2, accountLl) as AppCompatTextView?) != null) {
                    itemDialogContentId_2 = ViewIds.item_dialog_image
                    if ((b_2.m(itemDialogContentId_2, accountLl) as AppCompatImageView?) != null) {
                        itemDialogContentId_2 = ViewIds.item_dialog_no
                        val servicesSystem = b_2.m(itemDialogContentId_2, accountLl) as AppCompatTextView?
                        if (servicesSystem != null) {
                            itemDialogContentId_2 = ViewIds.item_dialog_ok
                            val manifestIssue = b_2.m(itemDialogContentId_2, accountLl) as AppCompatTextView?
                            if (manifestIssue != null) {
                                itemDialogContentId_2 = ViewIds.item_dialog_title
                                if ((b_2.m(itemDialogContentId_2, accountLl) as AppCompatTextView?) != null) {
                                    return ButtonPairBinding(
                                        accountLl as ConstraintLayout,
                                        servicesSystem,
                                        manifestIssue
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(itemDialogContentId_2)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Same checks as mode 2, against dialog_app_install, wrapped as PriceNoteBinding.
            3 -> {
                var itemDialogContentId_3 = ViewIds.item_dialog_content
                if ((b_2.m(itemDialogContentId_3, accountLl) as AppCompatTextView?) != null) {
                    itemDialogContentId_3 = ViewIds.item_dialog_image
                    if ((b_2.m(itemDialogContentId_3, accountLl) as AppCompatImageView?) != null) {
                        itemDialogContentId_3 = ViewIds.item_dialog_no
                        val noticeLayout_3 = b_2.m(itemDialogContentId_3, accountLl) as AppCompatTextView?
                        if (noticeLayout_3 != null) {
                            itemDialogContentId_3 = ViewIds.item_dialog_ok
                            val detailLayout_3 = b_2.m(itemDialogContentId_3, accountLl) as AppCompatTextView?
                            if (detailLayout_3 != null) {
                                itemDialogContentId_3 = ViewIds.item_dialog_title
                                if ((b_2.m(itemDialogContentId_3, accountLl) as AppCompatTextView?) != null) {
                                    return PriceNoteBinding(
                                        accountLl as ConstraintLayout,
                                        noticeLayout_3,
                                        detailLayout_3
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(itemDialogContentId_3)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Same checks again, against dialog_notify_request, wrapped as HintPairBinding.
            4 -> {
                var itemDialogContentId_5 = ViewIds.item_dialog_content
                if ((b_2.m(itemDialogContentId_5, accountLl) as AppCompatTextView?) != null) {
                    itemDialogContentId_5 = ViewIds.item_dialog_image
                    if ((b_2.m(itemDialogContentId_5, accountLl) as AppCompatImageView?) != null) {
                        itemDialogContentId_5 = ViewIds.item_dialog_no
                        val dialogImageId_5 = b_2.m(itemDialogContentId_5, accountLl) as AppCompatTextView?
                        if (dialogImageId_5 != null) {
                            itemDialogContentId_5 = ViewIds.item_dialog_ok
                            val descriptionLang_3 = b_2.m(itemDialogContentId_5, accountLl) as AppCompatTextView?
                            if (descriptionLang_3 != null) {
                                itemDialogContentId_5 = ViewIds.item_dialog_title
                                if ((b_2.m(itemDialogContentId_5, accountLl) as AppCompatTextView?) != null) {
                                    return HintPairBinding(
                                        accountLl as ConstraintLayout,
                                        dialogImageId_5,
                                        descriptionLang_3
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(itemDialogContentId_5)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Mode 5 uses item_dialog_continue and item_dialog_switch in place of the ok and no
            // views, and it has no item_dialog_content check.
            5 -> {
                var itemDialogContinueId_2 = ViewIds.item_dialog_continue
                val ratingInfo_5 = b_2.m(itemDialogContinueId_2, accountLl) as AppCompatTextView?
                if (ratingInfo_5 != null) {
                    itemDialogContinueId_2 = ViewIds.item_dialog_image
                    if ((b_2.m(itemDialogContinueId_2, accountLl) as AppCompatImageView?) != null) {
                        itemDialogContinueId_2 = ViewIds.item_dialog_switch
                        val bufferingIssue = b_2.m(itemDialogContinueId_2, accountLl) as AppCompatTextView?
                        if (bufferingIssue != null) {
                            itemDialogContinueId_2 = ViewIds.item_dialog_title
                            if ((b_2.m(itemDialogContinueId_2, accountLl) as AppCompatTextView?) != null) {
                                return LabelPairBinding(
                                    accountLl as ConstraintLayout,
                                    ratingInfo_5,
                                    bufferingIssue
                                )
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(itemDialogContinueId_2)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Any mode outside 0 to 5, including the default 6, lands here. Only
                // item_dialog_ok is kept, in a LinearTextBinding over a LinearLayout root.
                var itemDialogContentId_4 = ViewIds.item_dialog_content
                if ((b_2.m(itemDialogContentId_4, accountLl) as AppCompatTextView?) != null) {
                    itemDialogContentId_4 = ViewIds.item_dialog_image
                    if ((b_2.m(itemDialogContentId_4, accountLl) as AppCompatImageView?) != null) {
                        itemDialogContentId_4 = ViewIds.item_dialog_ok
                        val ratingInfo_3 = b_2.m(itemDialogContentId_4, accountLl) as AppCompatTextView?
                        if (ratingInfo_3 != null) {
                            // The root cast happens only after the content, image and ok lookups
                            // succeed, so one of those views being missing is reported by id
                            // before any root cast can fail.
                            val rootLayout = accountLl as LinearLayout
                            itemDialogContentId_4 = ViewIds.item_dialog_title
                            if ((b_2.m(itemDialogContentId_4, accountLl) as AppCompatTextView?) != null) {
                                return LinearTextBinding(rootLayout, ratingInfo_3)
                            }
                        }
                    }
                }
                val resourceName = accountLl.resources.getResourceName(itemDialogContentId_4)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Relies on createBinding having produced the binding type for the same mode. In each two-view
     * branch, the first view gets action 0 and the second gets action 1. Each listener receives
     * this dialog, and as AccountConflictClickListener shows, it tells the two buttons apart by
     * that number.
     */
    override fun initViews() {
        when (mode) {
            0 -> {
                val replaceAccount = (binding as TitleSubtitleBinding).titleView
                // For each action, AccountConflictClickListener later passes this same view to
                // callback, so the callback receives the button that was clicked.
                setDebouncedClickListener(replaceAccount, AccountConflictClickListener(this, 0))
                val tryLogin = (binding as TitleSubtitleBinding).subtitleView
                setDebouncedClickListener(tryLogin, AccountConflictClickListener(this, 1))
            }

            1 -> {
                val adSettingsDuration = (binding as CountdownBinding).hoursView
                setDebouncedClickListener(adSettingsDuration, ConfirmClickListener(this, 0))
                val timeFormatter = (binding as CountdownBinding).minutesView
                setDebouncedClickListener(timeFormatter, ConfirmClickListener(this, 1))
            }

            2 -> {
                val servicesSystem = (binding as ButtonPairBinding).positiveButton
                setDebouncedClickListener(servicesSystem, OkClickListener(this, 0))
                val manifestIssue = (binding as ButtonPairBinding).negativeButton
                setDebouncedClickListener(manifestIssue, OkClickListener(this, 1))
            }

            3 -> {
                val noticeLayout_3 = (binding as PriceNoteBinding).noteView
                setDebouncedClickListener(noticeLayout_3, ConfirmClickListener2(this, 0))
                val detailLayout_3 = (binding as PriceNoteBinding).priceView
                setDebouncedClickListener(detailLayout_3, ConfirmClickListener2(this, 1))
            }

            4 -> {
                val dialogImageId_5 = (binding as HintPairBinding).valueView
                setDebouncedClickListener(dialogImageId_5, HintClickListener(this, 0))
                val descriptionLang_3 = (binding as HintPairBinding).hintView
                setDebouncedClickListener(descriptionLang_3, HintClickListener(this, 1))
            }

            5 -> {
                val ratingInfo_5 = (binding as LabelPairBinding).valueView
                setDebouncedClickListener(ratingInfo_5, ItemSwitchClickListener(this, 0))
                val bufferingIssue = (binding as LabelPairBinding).labelView
                setDebouncedClickListener(bufferingIssue, ItemSwitchClickListener(this, 1))
            }

            else -> {
                val dialogImageId_3 = (binding as LinearTextBinding).textView
                // The default layout has one clickable view, and its listener gets 5 instead of
                // the 0/1 action pair used by the other modes.
                setDebouncedClickListener(dialogImageId_3, SwitchingClickListener(this, 5))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Modes 0 and 1 also give the back-press dispatcher an EventBundleLambda callback. Those
        // two modes and mode 5 are not cancelled by a touch outside the dialog.
        when (mode) {
            0 -> {
                // super.onCreate runs first in every branch, so the back callback and the cancel
                // setting are applied after the base class's own setup.
                super.onCreate(savedInstanceState)
                val thumbGravity_2 = onBackPressedDispatcher
                // addCallback with a null owner ties the callback to no lifecycle, so it stays
                // registered until removed. While it is enabled, a back press runs it instead of
                // the dispatcher's fallback. Inside the lambda, this is the OnBackPressedCallback
                // receiver, not the dialog.
                thumbGravity_2.addCallback(null) { EventBundleLambda(24).invoke(this) }
                // Only outside touches are blocked here; back presses go to the callback added
                // above.
                setCanceledOnTouchOutside(false)
            }

            1 -> {
                super.onCreate(savedInstanceState)
                val streamUrl_2 = onBackPressedDispatcher
                // Same as mode 0, but with EventBundleLambda(25).
                streamUrl_2.addCallback(null) { EventBundleLambda(25).invoke(this) }
                setCanceledOnTouchOutside(false)
            }

            5 -> {
                super.onCreate(savedInstanceState)
                // Mode 5 blocks cancelling by an outside touch but does not hand the back-press
                // dispatcher a callback.
                setCanceledOnTouchOutside(false)
            }

            else -> {
                // Modes 2, 3, 4 and 6, and any other value, keep the base class's back and
                // outside-touch behaviour.
                super.onCreate(savedInstanceState)
            }
        }
    }

    override fun show() {
        when (mode) {
            // The runnable is posted on the LinearTextBinding's textView after super.show() and
            // runs about 3000 ms later. Only mode 6 gets it, so another value outside 0 to 5,
            // which also uses the default layout, does not.
            6 -> {
                super.show()
                (binding as LinearTextBinding).textView.postDelayed(SwitchRunnable(this, 26), 3000)
            }

            else -> {
                super.show()
            }
        }
    }
}
