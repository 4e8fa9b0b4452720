package app.ui2;

import android.widget.Toast;

import app.resources.StringResourceIds;
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a short toast with the purchase failure message on the simple premium page, with errorArg
 * formatted into it.
 */
public final class PurchaseFailedSimpleCoroutine extends eb.j_2 implements Function2 {
    public final PremiumSimpleActivity activity;
    public final String errorArg;

    public PurchaseFailedSimpleCoroutine(PremiumSimpleActivity premiumSimpleActivity, String str, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumSimpleActivity;
        this.errorArg = str;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        // errorArg is copied into each new instance so the message keeps its argument.
        return new PurchaseFailedSimpleCoroutine(this.activity, this.errorArg, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PurchaseFailedSimpleCoroutine) create((ub.F_2) p1, (cb.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(arg);

        int purchase_failed_error = StringResourceIds.purchase_failed_error;
        PremiumSimpleActivity premiumSimpleActivity = this.activity;
        String string = premiumSimpleActivity.getString(purchase_failed_error, this.errorArg);

        // Duration 0 is Toast.LENGTH_SHORT. Nothing else happens, and the block never suspends.
        Toast.makeText(premiumSimpleActivity, string, 0).show();
        return Unit.INSTANCE;
    }
}
