/*
 * Shows a waiting screen while it polls the payment history for productId, and closes when polling
 * ends. onStart launches one polling job in lifecycleScope and does not start another while that
 * job is active. Each round runs queryHistoryLambda on the IO dispatcher, and a found order is
 * handed to QueryOrderResultJob on the main thread. After maxPollCount empty rounds, or when the
 * user taps close or the query layout, reportPollResult logs the outcome for
 * SubPlanManager.pendingOrder. onPause stops the ring animation and onResume starts it again;
 * onDestroy cancels the job.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.billing.NetworkProbe
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.ThirdPayHistoryOrder
import app.billing.queryHistoryLambda
import app.binding.RedirectingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.db2.EventAction
import app.payment.analytics.PayEventBundler
import app.payment.analytics.SubPlanManager
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.QueryOrderResultJob
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.view.RotatingRingView
import operation.OperationSnackbarStore

class QueryOrderStatueActivity : BaseActivity<RedirectingBinding>() {

    var pollingJob: Job? = null
    val maxPollCount = 10
    lateinit var productId: String
    /**
     * pollCount is a field rather than a local variable, so the close handlers can report how many
     * rounds have run.
     */
    var pollCount = 0

    override fun createBinding(): RedirectingBinding {
        val view = layoutInflater.inflate(LayoutRes.act_redirect, null, false)
        var id = ViewIds.closeIv
        val closeIv = b_2.m<ImageView>(id, view)
        if (closeIv != null) {
            id = ViewIds.queryLayout
            val queryLayout = b_2.m<LinearLayout>(id, view)
            if (queryLayout != null) {
                id = ViewIds.redirectingDes
                if (b_2.m<TextView>(id, view) != null) {
                    id = ViewIds.redirectingDes2
                    if (b_2.m<TextView>(id, view) != null) {
                        id = ViewIds.redirectingTv
                        if (b_2.m<TextView>(id, view) != null) {
                            id = ViewIds.ringView
                            val ringView = b_2.m<RotatingRingView>(id, view)
                            if (ringView != null) {
                                id = ViewIds.topIv
                                if (b_2.m<ImageView>(id, view) != null) {
                                    return RedirectingBinding(view as ConstraintLayout, closeIv, queryLayout, ringView)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // A missing extra becomes an empty product id, and polling still runs with it.
        productId = intent.getStringExtra("productId") ?: ""
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.queryLayout?.onClick {
            reportPollResult(pollCount)
            finish()
        }

        binding?.closeIv?.onClick {
            reportPollResult(pollCount)
            finish()
        }
    }

    /**
     * Nothing is logged when there is no pending order. A count at or above maxPollCount is
     * reported as timeout and any lower count as user_cancel. For example, closing after 4 rounds
     * gives user_cancel with 4, and running out gives timeout with 10.
     */
    fun reportPollResult(finalCount: Int) {
        val currentOrder = SubPlanManager.pendingOrder ?: return
        val resultCode = if (finalCount >= maxPollCount) "timeout" else "user_cancel"
        val logger = NetworkProbe()
        logger.register("polling_result_third", EventAction(resultCode, finalCount, currentOrder))
        logger.flushLogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        pollingJob?.cancel(null)
        pollingJob = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here and starting again in onResume keeps the ring still while the activity
        // is paused.
        binding?.ringView?.let { it.rotationAnimator.cancel() }
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            val animator = it.ringView.rotationAnimator
            if (!animator.isRunning) {
                animator.start()
            }
        }
        // A status_check_pv event is logged on every resume while an order is pending.
        SubPlanManager.pendingOrder?.let {
            val logger = NetworkProbe()
            logger.register("status_check_pv", PayEventBundler(3, it))
            logger.flushLogs()
        }
    }

    override fun onStart() {
        super.onStart()
        val currentProductId = productId
        // Returns while a job is still active, so a second onStart does not start a second poller.
        if (pollingJob?.isActive == true) return
        pollingJob = lifecycleScope.launch {
            // poll until the limit is reached, then report the result
            while (pollCount < maxPollCount) {
                pollCount++
                // Each poll asks the backend's pay history; a paid order of the product ends the loop.
                val order = suspendCancellableCoroutine<ThirdPayHistoryOrder?> { launch(Dispatchers.IO) { queryHistoryLambda(it, currentProductId) } }
                // When an order is found, the coroutine returns with QueryOrderResultJob run on
                // Main. This skips reportPollResult and finish below.
                if (order != null) return@launch withContext(Dispatchers.Main, QueryOrderResultJob(order, this@QueryOrderStatueActivity, null) as suspend CoroutineScope.() -> Unit)
                // There is a one-second delay after every empty round, including the last. Ten
                // empty rounds therefore wait at least ten seconds plus query time.
                delay(1000)
            }
            reportPollResult(pollCount)
            finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun trackPurchaseResult(activity: QueryOrderStatueActivity, history: ThirdPayHistoryOrder) {
            val token = history.paySession.ifBlank { history.productId } + ":" + history.expireTs
            OperationSnackbarStore.enqueueTask(token, "purchase-payssion", "payssion")
        }
    }
}
