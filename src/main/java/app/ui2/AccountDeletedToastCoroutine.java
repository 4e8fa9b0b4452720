/*
 * Shows a short toast on the given MineActivity with the account_deleted_successfully string. The
 * coroutine never suspends, so one call to invokeSuspend does all its work.
 */
package app.ui2;

import android.widget.Toast;

import app.resources.StringResourceIds;
import com.pack.deeply.words.pages.activity.MineActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class AccountDeletedToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Serves as the Context for both the string lookup and the toast. create copies it into each
     * new instance.
     */
    public final MineActivity activity;

    public AccountDeletedToastCoroutine(MineActivity mineActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mineActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccountDeletedToastCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Follows the two-argument suspend lambda pattern: create builds a fresh instance, which
        // then runs at once with Unit. The scope argument is cast but otherwise ignored.
        return ((AccountDeletedToastCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result, so the toast appears only on
        // a normal start.
        ResultKt.throwOnFailure(arg);

        int account_deleted_successfully = StringResourceIds.account_deleted_successfully;
        MineActivity mineActivity = this.activity;
        String string = mineActivity.getString(account_deleted_successfully);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(mineActivity, string, 0).show();
        return Unit.INSTANCE;
    }
}
