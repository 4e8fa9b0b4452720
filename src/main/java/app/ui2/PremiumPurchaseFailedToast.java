/*
 * Coroutine body that shows a toast on the 4k premium screen with the purchase-failed text,
 * putting the given message into its format placeholder. It runs in one step and never suspends.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import app.resources.StringResourceIds;
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PremiumPurchaseFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ PremiumFor4kActivity activity;
    public final /* synthetic */ String message;

    public PremiumPurchaseFailedToast(PremiumFor4kActivity premiumFor4kActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumFor4kActivity;
        this.message = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each continuation gets a new instance that carries the same activity and message; the
        // value argument is unused.
        return new PremiumPurchaseFailedToast(this.activity, this.message, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((PremiumPurchaseFailedToast) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before the toast is built.
        ResultKt.throwOnFailure(result);
        int i = StringResourceIds.purchase_failed_error;
        // The message fills the resource's format placeholder, e.g. a message "timeout" appears
        // where the placeholder sits.
        Object[] formatArgs = {this.message};
        Context context = this.activity;
        // Toast.makeText needs a thread with a Looper, so this body must run on one, such as the
        // main thread.
        Toast.makeText(context, context.getString(i, formatArgs), 0).show();
        return Unit.INSTANCE;
    }
}
