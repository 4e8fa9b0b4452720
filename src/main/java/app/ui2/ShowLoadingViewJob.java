package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.PremiumColdActivity;

import app.binding.LoadingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that makes the cold premium page's loading view visible.
 */
public final class ShowLoadingViewJob extends eb.j_2 implements Function2 {
    public final PremiumColdActivity $this_runOnUiThread;

    public ShowLoadingViewJob(PremiumColdActivity premiumColdActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumColdActivity;
    }

    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        return new ShowLoadingViewJob(premiumColdActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingViewJob) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        // The cast throws if binding holds another type. A null binding or a null loadingView
        // turns the job into a no-op.
        LoadingHolder loadingHolder = (LoadingHolder) premiumColdActivity.binding;
        if (loadingHolder != null) {
            View loadingView = loadingHolder.loadingView;
            if (loadingView != null) {
                // 0 is View.VISIBLE.
                loadingView.setVisibility(0);
            }
        }
        return Unit.a;
    }
}
