package app.ui2;

import android.widget.Toast;

import app.resources.StringResourceIds;
import com.pack.deeply.words.pages.activity.MineActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a short toast saying the account was deleted. It does nothing else and never suspends.
 * create() hands the same activity to each new instance.
 */
public final class AccountDeletedToastCoroutine extends eb.j_2 implements Function2 {
    public final MineActivity activity;

    public AccountDeletedToastCoroutine(MineActivity mineActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = mineActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new AccountDeletedToastCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AccountDeletedToastCoroutine) create((ub.F_2) p1, (cb.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(arg);

        int account_deleted_successfully = StringResourceIds.account_deleted_successfully;
        MineActivity mineActivity = this.activity;
        String string = mineActivity.getString(account_deleted_successfully);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(mineActivity, string, 0).show();
        return Unit.INSTANCE;
    }
}
