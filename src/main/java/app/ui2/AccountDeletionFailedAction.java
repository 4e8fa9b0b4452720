/*
 * Coroutine body that shows a short toast with the account_deletion_failed string on the
 * SettingActivity it holds. Unlike the success path, it leaves the activity open, so the user
 * stays on the settings screen. invoke creates a fresh instance through create and runs
 * invokeSuspend directly with Unit.
 */
package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.SettingActivity;

import app.resources.StringResourceIds;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AccountDeletionFailedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingActivity activity;

    public AccountDeletionFailedAction(SettingActivity settingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = settingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountDeletionFailedAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountDeletionFailedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the body has no suspension point, so one
        // call runs it to completion.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(this.activity, this.activity.getString(StringResourceIds.account_deletion_failed), 0).show();
        return Unit.INSTANCE;
    }
}
