package app.ui2;

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that closes the loading dialog and then builds the popup from the captured
 * product list.
 */
public final class PaidPopupDismissAndShow extends eb.j_2 implements Function2 {
    public final PaidPopupSecondActivity $this_runOnUiThread;
    public final List $productDetails;

    public PaidPopupDismissAndShow(PaidPopupSecondActivity paidPopupSecondActivity, List list, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
        this.$productDetails = list;
    }

    @Override
    public final cb.c_2 create(Object obj, cb.c_2 continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        List list = this.$productDetails;
        return new PaidPopupDismissAndShow(paidPopupSecondActivity, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupDismissAndShow) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        // The dialog is dismissed before initView runs. If getLoadingDialog or dismiss throws,
        // initView is skipped.
        paidPopupSecondActivity.getLoadingDialog().dismiss();
        paidPopupSecondActivity.initView(this.$productDetails);
        return Unit.a;
    }
}
