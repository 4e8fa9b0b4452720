package app.ui2;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that hands the captured product list to the redemption page's bindProducts.
 */
public final class DiscountListDisplay extends eb.j_2 implements Function2 {
    public final DiscountRedemptionActivity $this_runOnUiThread;
    public final List $productDetails;

    public DiscountListDisplay(DiscountRedemptionActivity discountRedemptionActivity, List list, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = discountRedemptionActivity;
        this.$productDetails = list;
    }

    /**
     * create copies both captured values, so every run binds the same list reference given at
     * construction.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        DiscountRedemptionActivity discountRedemptionActivity = this.$this_runOnUiThread;
        List list = this.$productDetails;
        return new DiscountListDisplay(discountRedemptionActivity, list, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiscountListDisplay) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // The list is passed as is, and an empty or null list reaches bindProducts unchanged.
        this.$this_runOnUiThread.bindProducts(this.$productDetails);
        return Unit.a;
    }
}
