/*
 * Coroutine body that shows a short toast with the purchase_failed_error string, filled in with a
 * captured detail text. create copies the activity and detail into a new instance on a fresh
 * continuation. invoke runs it at once with Unit, and it returns without suspending.
 */
package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 显示购买失败 Toast 的协程
 */
public final class PurchaseFailedToastCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumActivity activity;
    public final String detail;

    public PurchaseFailedToastCoroutine2(PremiumActivity premiumActivity, String detail, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
        this.detail = detail;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PurchaseFailedToastCoroutine2(activity, detail, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PurchaseFailedToastCoroutine2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // getString formats the resource with detail as its argument, and the final 0 is
        // Toast.LENGTH_SHORT. Toast.makeText throws on a thread without a Looper, so this body
        // must be launched on the main thread.
        Toast.makeText(activity, activity.getString(StringResourceIds.purchase_failed_error, detail), 0).show();
        return Unit.INSTANCE;
    }

}
