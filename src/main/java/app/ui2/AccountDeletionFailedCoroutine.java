/*
 * Shows a short toast on the given MineActivity with the account_deletion_failed string. There are
 * no suspension points, so the body finishes within a single invokeSuspend call.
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

public final class AccountDeletionFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both the Context for getString and the toast's Context. Each instance built by create
     * receives the same activity.
     */
    public final MineActivity activity;

    public AccountDeletionFailedCoroutine(MineActivity mineActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mineActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccountDeletionFailedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance through create, then runs it straight away with Unit. Only the
        // continuation argument matters, because create ignores the scope.
        return ((AccountDeletionFailedCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before any UI work.
        ResultKt.throwOnFailure(arg);

        int account_deletion_failed = StringResourceIds.account_deletion_failed;
        MineActivity mineActivity = this.activity;
        String string = mineActivity.getString(account_deletion_failed);
        // 0 selects the short toast duration.
        Toast.makeText(mineActivity, string, 0).show();
        return Unit.INSTANCE;
    }
}
