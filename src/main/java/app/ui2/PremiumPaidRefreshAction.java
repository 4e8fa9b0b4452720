/*
 * Coroutine body that closes the popup's loading dialog and refreshes its plan list with the new
 * plans it was given. create passes the same list reference to each fresh instance. invokeSuspend
 * runs to completion without suspending.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;

import app.network.PlanRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PremiumPaidRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumPaidPopupActivity activity;
    /**
     * Captured list of new plans; it is forwarded to updateList unchanged.
     */
    public final List $newPlans;

    public PremiumPaidRefreshAction(PremiumPaidPopupActivity premiumPaidPopupActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumPaidPopupActivity;
        this.$newPlans = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PremiumPaidRefreshAction(this.activity, this.$newPlans, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumPaidRefreshAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PremiumPaidPopupActivity premiumPaidPopupActivity = this.activity;
        // The loading dialog is dismissed before the list is updated, so it is gone even if
        // updateList throws.
        premiumPaidPopupActivity.getLoadingDialog().dismiss();
        PlanRepository planRepository = PlanRepository.INSTANCE;
        // Current plans come from the PlanRepository singleton and are read at run time, not when
        // this action is built.
        ArrayList plans = planRepository.getPlans();
        // Both lists are passed, and how they combine is decided inside updateList.
        premiumPaidPopupActivity.updateList(this.$newPlans, plans);
        return Unit.INSTANCE;
    }
}
