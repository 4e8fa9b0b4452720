package app.home

import android.widget.Toast
import app.billing.NetworkProbe
import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.MainActivity
import app.premium.ConnectMode
import app.resources.StringResourceIds
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores purchases for MineFragment. It shows loading, awaits restoreSubscriptions and reports
 * the Boolean outcome; on success it then runs RestoreResultSuspend on Dispatchers.IO.
 */
class RestorePurchaseSuspend(
    private val fragment: MineFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RestorePurchaseSuspend(fragment, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as RestorePurchaseSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val f: MineFragment = fragment
        // Holds either the direct return of restoreSubscriptions or the value resumed into case 1;
        // both paths reach the cast below.
        var outcome: Any? = result
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // 显示进度弹框
                f.vpnViewModel.loadingLive.postValue(true)
                label = 1
                outcome = BillingManager.restoreSubscriptions(this)
                if (outcome === coroutineSuspended) return coroutineSuspended
            }
            1 -> {
                ResultKt.throwOnFailure(result)
            }
            2 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Any non-Boolean restore result throws ClassCastException here.
        val result2 = outcome as Boolean
        // 关闭进度弹框
        f.vpnViewModel.loadingLive.postValue(false)
        // Loading is cleared for both outcomes before the toast and event.
        if (!result2) {
            NetworkProbe().apply {
                register("ua_paid_restore0", null)
            }.flushLogs()
            // The toast is skipped when the fragment no longer has a context.
            f.context?.let { Toast.makeText(it, f.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT).show() }
        } else {
            NetworkProbe().apply {
                register("ua_paid_restore1", null)
            }.flushLogs()
            f.context?.let { Toast.makeText(it, f.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT).show() }
            val activity = f.activity
            if (activity is MainActivity) {
                activity.onPurchaseResult(ConnectMode.NORMAL to true)
            }
            val ioDispatcher = Dispatchers.IO
            // With label 2, a resume after the IO step returns Unit without repeating the toast,
            // events or purchase callback.
            label = 2
            if (withContext(
                    ioDispatcher,
                    RestoreResultSuspend(2, null),
                    this,
                ) === coroutineSuspended
            ) return coroutineSuspended
        }
        return Unit
    }
}
