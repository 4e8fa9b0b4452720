/*
 * Coroutine body that blanks the stored count_down_info entry, posts a PaySuccessEvent on the
 * default EventBus and closes the captured DiscountRedemptionActivity. create builds a fresh
 * instance bound to the same activity with a new completion, and invoke chains create with
 * invokeSuspend. invokeSuspend does all three steps in one pass without suspending and returns
 * Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import app.message.PaySuccessEvent;
import app.premium.ConnectMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import org.greenrobot.eventbus.EventBus;

public final class DiscountCountdownReset extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor and copied by create, so every instance made from this one acts
     * on the same page.
     */
    public final DiscountRedemptionActivity $this_runOnUiThread;

    public DiscountCountdownReset(DiscountRedemptionActivity discountRedemptionActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = discountRedemptionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        DiscountRedemptionActivity discountRedemptionActivity = this.$this_runOnUiThread;
        return new DiscountCountdownReset(discountRedemptionActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiscountCountdownReset) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, it is rethrown here and none of the three steps
        // below run.
        ResultKt.throwOnFailure(result);
        // The order is fixed: this entry is overwritten first, then the event is posted
        // with ConnectMode.NORMAL, and only then does the page finish.
        com.bumptech.glide.e_2.i().putString("count_down_info", "");
        EventBus.getDefault().post(new PaySuccessEvent(ConnectMode.NORMAL));
        this.$this_runOnUiThread.finish();
        return Unit.INSTANCE;
    }
}
