/*
 * Coroutine body that passes the captured PremiumColdActivity to e_2.v and completes with Unit in
 * one step. create makes a fresh instance for the same activity with the supplied completion, and
 * invoke chains create and invokeSuspend.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumColdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PremiumSuccessCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the only state; create copies it, so the activity given to the first instance is the
     * one that reaches e_2.v.
     */
    public final PremiumColdActivity $this_runOnUiThread;

    public PremiumSuccessCleanup(PremiumColdActivity premiumColdActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumColdActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        return new PremiumSuccessCleanup(premiumColdActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumSuccessCleanup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown and e_2.v is skipped.
        ResultKt.throwOnFailure(result);
        com.bumptech.glide.e_2.v(this.$this_runOnUiThread);
        return Unit.INSTANCE;
    }
}
