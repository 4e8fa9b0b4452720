package app.ui2;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import app.message.PaySuccessEvent;
import app.premium.ConnectMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that clears the stored countdown info, posts a PaySuccessEvent and closes the
 * discount page.
 */
public final class DiscountCountdownReset extends eb.j_2 implements Function2 {
    public final DiscountRedemptionActivity $this_runOnUiThread;

    public DiscountCountdownReset(DiscountRedemptionActivity discountRedemptionActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = discountRedemptionActivity;
    }

    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        DiscountRedemptionActivity discountRedemptionActivity = this.$this_runOnUiThread;
        return new DiscountCountdownReset(discountRedemptionActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiscountCountdownReset) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // The order is fixed: this entry is overwritten first, then the event goes to Ub.d_2.b().e
        // with ConnectMode.NORMAL, and only then does the page finish.
        com.bumptech.glide.e_2.i().putString("count_down_info", "");
        Ub.d_2.b().e(new PaySuccessEvent(ConnectMode.NORMAL));
        this.$this_runOnUiThread.finish();
        return Unit.a;
    }
}
