/*
 * Coroutine body that starts a purchase from the cold premium screen. It shows a new
 * LoadingDialog, stores it on the activity, and asks the view model to create billing for the
 * product in the pair's first element. The billing call also receives a PremiumLoadCoroutine built
 * from the same activity and pair. The body finishes in one step and never suspends.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumColdActivity;
import com.pack.deeply.words.pages.product.CachedProduct;

import app.dialogs.LoadingDialog;
import app.premium.BillingViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PremiumColdPurchaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ PremiumColdActivity activity;
    public final /* synthetic */ Pair productPair;

    public PremiumColdPurchaseTask(PremiumColdActivity premiumColdActivity, Pair pair, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumColdActivity;
        this.productPair = pair;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the stored activity and pair into a new instance bound to the given continuation;
        // the value argument is ignored.
        return new PremiumColdPurchaseTask(this.activity, this.productPair, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((PremiumColdPurchaseTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume result is rethrown before any UI work happens.
        ResultKt.throwOnFailure(result);
        PremiumColdActivity premiumColdActivity = this.activity;
        LoadingDialog loadingDialog = new LoadingDialog(premiumColdActivity);
        premiumColdActivity.setDialogHelper(loadingDialog);
        loadingDialog.show();
        // The pair's first element must be a CachedProduct; only its product id is sent to billing
        // here.
        premiumColdActivity.getViewModel().createBilling(((CachedProduct) this.productPair.getFirst()).getProductId(), new PremiumLoadCoroutine(premiumColdActivity, this.productPair, null));
        return Unit.INSTANCE;
    }
}
