/*
 * Calls showTrialPrice on PremiumSimpleActivity once started. The body has no suspension points,
 * so a single invokeSuspend call completes it.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PremiumSimpleFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumSimpleActivity activity;

    public PremiumSimpleFinishCoroutine(PremiumSimpleActivity premiumSimpleActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumSimpleActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the activity into a new instance. The first argument is ignored.
        return new PremiumSimpleFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Standard two-argument suspend lambda entry point: create a fresh instance, then run it
        // with Unit.
        return ((PremiumSimpleFinishCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so showTrialPrice is skipped in that case.
        ResultKt.throwOnFailure(arg);

        this.activity.showTrialPrice();
        return Unit.INSTANCE;
    }
}
