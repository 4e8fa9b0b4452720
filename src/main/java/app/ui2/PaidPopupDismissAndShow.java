/*
 * Coroutine body that closes the second paid popup's loading dialog and then shows the product
 * details it was given. The activity and the list are captured at construction, and create copies
 * them into a fresh instance with the given completion. invoke runs create and then invokeSuspend,
 * which finishes in one step with Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PaidPopupDismissAndShow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaidPopupSecondActivity $this_runOnUiThread;
    /**
     * Holds the same list reference the constructor received; it is passed to showProductDetails
     * unchanged.
     */
    public final List $productDetails;

    public PaidPopupDismissAndShow(PaidPopupSecondActivity paidPopupSecondActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
        this.$productDetails = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        List list = this.$productDetails;
        return new PaidPopupDismissAndShow(paidPopupSecondActivity, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupDismissAndShow) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the dialog stays open and no details are shown.
        ResultKt.throwOnFailure(result);
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        // The dialog is dismissed before showProductDetails runs. If getLoadingDialog or dismiss throws,
        // showProductDetails is skipped.
        paidPopupSecondActivity.getLoadingDialog().dismiss();
        paidPopupSecondActivity.showProductDetails(this.$productDetails);
        return Unit.INSTANCE;
    }
}
