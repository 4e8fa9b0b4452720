/*
 * Coroutine body that hands a captured list of product details to the discount redemption
 * activity's bindProducts. The activity and the list are fixed at construction, and create copies
 * both into a new instance with the given completion. invoke runs create and then invokeSuspend,
 * which completes in one step with Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class DiscountListDisplay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscountRedemptionActivity $this_runOnUiThread;
    /**
     * Holds the same list reference the constructor received, and passes it to bindProducts as is.
     */
    public final List $productDetails;

    public DiscountListDisplay(DiscountRedemptionActivity discountRedemptionActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = discountRedemptionActivity;
        this.$productDetails = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        DiscountRedemptionActivity discountRedemptionActivity = this.$this_runOnUiThread;
        List list = this.$productDetails;
        return new DiscountListDisplay(discountRedemptionActivity, list, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiscountListDisplay) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so bindProducts is not called in that case.
        ResultKt.throwOnFailure(result);
        this.$this_runOnUiThread.bindProducts(this.$productDetails);
        return Unit.INSTANCE;
    }
}
