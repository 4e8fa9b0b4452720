/*
 * Shows the confirmation screen after a purchase. It builds a binding from the layout, plays the
 * success animation once super.onCreate has returned, and finishes with result code 101 whether
 * the user taps continue or presses back.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import binding.PremiumSuccessBinding
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.base.BaseActivity
import viewbase.BaseBinding
import app.resources.LayoutRes
import app.resources.ViewIds

class PremiumSuccessActivity : BaseActivity<PremiumSuccessBinding>() {

    /**
     * Only continueTv, the two line views and the animation are kept in the binding; every other
     * lookup must still return non-null, or the exception below names the id that failed.
     */
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_premium_success, null, false)
        var id = ViewIds.continueTv
        run {
            val continueTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreAreasDes
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreAreasTitle
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreFastDes
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreFastLine
            // This view is looked up as a plain View, so any view class is accepted for this id.
            val moreFastLine = b_2.m<View>(id, view) ?: return@run
            id = ViewIds.moreFastTitle
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreSafeDes
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.moreSafeLine
            val moreSafeLine = b_2.m<View>(id, view) ?: return@run
            id = ViewIds.moreSafeTitle
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.successAnim
            val successAnim = b_2.m(id, view) as LottieAnimationView? ?: return@run
            id = ViewIds.tv1
            b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.tv2
            b_2.m(id, view) as TextView? ?: return@run
            return PremiumSuccessBinding(view as NestedScrollView, continueTv, moreFastLine, moreSafeLine, successAnim)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.continueTv?.onClick {
            // 101 is set before finish, so it is the result the caller receives for this exit.
            setResult(101)
            finish()
        }
    }

    override fun onBackPressed() {
        // Sets the same 101 as the continue button, so the caller sees both exits alike.
        setResult(101)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which has to have set up binding; if binding is still null,
        // the ?. call skips playing.
        binding?.successAnim?.playAnimation()
    }
}
