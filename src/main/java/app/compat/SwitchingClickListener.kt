/*
 * Routes a click to one of 30 branches chosen by the integer kind fixed at construction, so one
 * listener class serves dialogs, a fragment and many third-party view classes. Each branch casts
 * target to the type it expects. It then either calls a static helper with target and the clicked
 * view, or acts on target directly, for example by dismissing a dialog or toggling a view's
 * visibility. Kinds 0 to 28 each have their own branch, and any other value, including a negative
 * one, goes to the ComponentLinearLayout handler.
 */
package app.compat

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import app.binding.InviteSuccessBinding
import app.dialogs.InviteResultDialog
import app.dialogs.MultiModeDialog
import app.dialogs.PortPickerDialog
import app.dialogs.PromptDialog
import app.dialogs.ServerUnavailableDialog
import app.files.FileHandle
import app.home.ServerListFragment
import app.mraid.MraidViewTask
import app.ui2.DispatchingAction
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.inmobi.media.G3_2
import com.inmobi.media.Mm
import com.inmobi.media.Nm
import com.inmobi.media.S3_2
import com.dravivan.sdk.core.imp.banner.BannerImp
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.pack.deeply.words.view.CustomSwitch
import yads.rb_2
import yads.s61

/**
 * target must have the type that its kind casts to, and a mismatch surfaces as a
 * ClassCastException only when the view is clicked.
 */
class SwitchingClickListener(
    val target: Any,
    val kind: Int
) : OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> rb_2.a(target as rb_2, view)
            1 -> s61.a(target as s61, view)
            2 -> {
                val dialog = target as InviteResultDialog
                // The callback receives the binding's confirm button and runs before the dismiss.
                // When onConfirm is null, only the dismiss happens.
                dialog.onConfirm?.invoke((dialog.binding as InviteSuccessBinding).btSure)
                dialog.dismiss()
            }
            3 -> (target as MultiModeDialog).dismiss()
            4 -> PortPickerDialog.confirmSelection(target as PortPickerDialog)
            5 -> (target as PromptDialog).dismiss()
            6 -> {
                val dialog = target as ServerUnavailableDialog
                // In this branch the dialog is dismissed first and onConfirm runs afterwards,
                // which is the reverse of the order in kind 2.
                dialog.dismiss()
                dialog.onConfirm()
            }
            7 -> {
                val fragment = target as ServerListFragment
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached, so a click that arrives after detach fails here.
                val activity = fragment.requireActivity()
                com.bumptech.glide.d_2.i(activity, DispatchingAction(
                    6,
                    activity,
                    fragment
                ))
            }
            8 -> (target as MaxNativeAd).performClick()
            9 -> TTWebsiteActivity.b(target as TTWebsiteActivity, view)
            10 -> {
                val controller = target as com.velvovik.adapters.exchange.api.rendering.c_2
                // k is set to 2 before c() is called, so c() sees the new value.
                controller.k = 2
                controller.c()
            }
            11 -> {
                val mraidMethod = target as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
                val webView = mraidMethod.c as com.velvovik.adapters.exchange.rendering.views.webview.i_2
                val context = webView.context
                // The task is built from the method's web view and its d field even when the
                // context is null, and only the posting of it depends on the context.
                val task = MraidViewTask(
                    context,
                    mraidMethod.d as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2,
                    webView
                )
                // The task only runs, on the main thread, while the web view still has a context.
                if (context == null) {
                    com.velvovik.adapters.exchange.ExchangeLog.log("zt", "Context is null")
                } else {
                    Handler(Looper.getMainLooper())
                        .post(com.velvovik.adapters.exchange.rendering.mraid.methods.d_2(task, 0))
                }
                (mraidMethod.e as FileHandle).i(webView)
            }
            12 -> {
                val textView = target as TextView
                // Any visibility other than GONE, including INVISIBLE, becomes GONE, and only GONE
                // turns into VISIBLE.
                if (textView.visibility == View.GONE) {
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
            13 -> {
                val toggleView = target as com.velvovik.adapters.exchange.rendering.views.b_2
                // This alternates between 1 and 2: a b of 1 leads to a(2), and any other b, such
                // as 0, leads to a(1).
                if (toggleView.b == 1) {
                    toggleView.a(2)
                } else {
                    toggleView.a(1)
                }
            }
            14 -> com.velvovik.internal.services.l_2.e.P(target as String)
            15 -> {
                (target as com.google.android.material.datepicker.k).c()
                throw NullPointerException()
            }
            16 -> G3_2.a(target as G3_2, view)
            17 -> Mm.a(target as Nm, view)
            18 -> S3_2.a(target as S3_2, view)
            19 -> BannerImp.d(target as BannerImp, view)
            20 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            21 -> SoundImageView.b(target as SoundImageView, view)
            22 -> (target as CustomSwitch).toggle()
            23 -> ComponentButton.a(target as ComponentButton, view)
            24 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            25 -> ComponentGridView.a(target as ComponentGridView, view)
            26 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            27 -> ComponentImageView.a(target as ComponentImageView, view)
            28 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            else -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
        }
    }
}
