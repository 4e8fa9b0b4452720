/*
 * Test screen that steps a ConnectionStage animator through connection states by hand.
 * createBinding requires thirteen views to exist but passes only the root and the four text
 * controls to the binding. initState builds the animator from the non-null binding, puts it into
 * AccelState.IDLE, then registers SpeedTestClickListener with indices 0 to 3 on the starting,
 * started, stop and reset texts.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbase.BaseBinding
import app.ui2.SpeedAnimTestClickListener as SpeedTestClickListener
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.base.BaseActivity
import layouts.ActivitySpeedAnimBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import app.connection.stage.AccelState
import app.connection.stage.ConnectionStage

class SpeedAnimTestActivity : BaseActivity<ActivitySpeedAnimBinding>() {
    // Binds the layout; throws on the first required view that is missing
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_speed_anim, null, false)
        // id is reassigned before each lookup so that, when a check fails, it holds the ID of the
        // view that was not found.
        var id = ViewIds.animTest
        if (b_2.m(id, view) as TextView? != null) {
            id = ViewIds.connectedAnimView
            if (b_2.m(id, view) as LottieAnimationView? != null) {
                id = ViewIds.connectedLay
                if (b_2.m(id, view) as ConstraintLayout? != null) {
                    id = ViewIds.connectingLay
                    if (b_2.m(id, view) as ConstraintLayout? != null) {
                        id = ViewIds.homeConnectLayout
                        if (b_2.m(id, view) as ConstraintLayout? != null) {
                            id = ViewIds.idleLay
                            if (b_2.m(id, view) as ConstraintLayout? != null) {
                                id = ViewIds.resetTv
                                val resetTv = b_2.m(id, view) as TextView?
                                if (resetTv != null) {
                                    id = ViewIds.stageAnimView
                                    if (b_2.m(id, view) as LottieAnimationView? != null) {
                                        id = ViewIds.stageDesTv
                                        if (b_2.m(id, view) as TextView? != null) {
                                            id = ViewIds.stageRotationView
                                            if (b_2.m(id, view) as AppCompatImageView? != null) {
                                                id = ViewIds.startedTv
                                                val startedTv = b_2.m(id, view) as TextView?
                                                if (startedTv != null) {
                                                    id = ViewIds.startingTv
                                                    val startingTv = b_2.m(id, view) as TextView?
                                                    if (startingTv != null) {
                                                        id = ViewIds.stopTv
                                                        val stopTv = b_2.m(id, view) as TextView?
                                                        if (stopTv != null) {
                                                            // The root is cast only after all checks pass; a
                                                            // root that is not a ConstraintLayout throws
                                                            // ClassCastException here.
                                                            return ActivitySpeedAnimBinding(
                                                                view as ConstraintLayout,
                                                                resetTv,
                                                                startedTv,
                                                                startingTv,
                                                                stopTv
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed check; the message carries the resource name of the last tried
        // ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + (resourceName))
    }

    /**
     * Nothing to observe on this screen; all setup happens in initState.
     */
    override fun initObservers() {
    }


    /**
     * Assigned in initState; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var animator: ConnectionStage


    override fun initState(savedInstanceState: Bundle?) {
        // binding!! throws NullPointerException if no binding exists yet; the animator is created
        // before the listeners are registered so it is in place before any tap is handled.
        animator = ConnectionStage(this, binding!!)
        // Starting from IDLE gives the screen a defined stage before any button is tapped.
        animator.updateState(AccelState.IDLE)
        binding?.apply {
            // Indices 0, 1, 2 and 3 map to starting, started, stop and reset in that order; each
            // listener receives the activity and its index.
            BottomDialog.setDebouncedClickListener(startingTv, SpeedTestClickListener(this@SpeedAnimTestActivity, 0))
            BottomDialog.setDebouncedClickListener(startedTv, SpeedTestClickListener(this@SpeedAnimTestActivity, 1))
            BottomDialog.setDebouncedClickListener(stopTv, SpeedTestClickListener(this@SpeedAnimTestActivity, 2))
            BottomDialog.setDebouncedClickListener(resetTv, SpeedTestClickListener(this@SpeedAnimTestActivity, 3))
        }
    }
}
