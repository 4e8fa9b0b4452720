/*
 * Runs as a one-step coroutine over a captured PremiumColdActivity, reading its binding field as a
 * LoadingHolder and acting on closeIv. create copies the activity into a new instance with the
 * given completion, and invoke chains create and invokeSuspend, which returns Unit.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.PremiumColdActivity;

import app.binding.LoadingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that makes the cold premium page's close icon visible.
 */
public final class ShowLoadingViewJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumColdActivity $this_runOnUiThread;

    public ShowLoadingViewJob(PremiumColdActivity premiumColdActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumColdActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        return new ShowLoadingViewJob(premiumColdActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingViewJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the binding is read.
        ResultKt.throwOnFailure(result);
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        // The cast throws if binding holds another type. A null binding or a null close icon
        // turns the job into a no-op.
        LoadingHolder loadingHolder = (LoadingHolder) premiumColdActivity.binding;
        if (loadingHolder != null) {
            View loadingView = loadingHolder.closeIv;
            if (loadingView != null) {
                // Only visibility changes here; a view that is already visible stays visible.
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
