/*
 * Coroutine body that shows a short toast built from the account_deleted_successfully string and
 * then finishes the SettingActivity it holds. It is a two-argument suspend lambda: invoke builds a
 * fresh copy through create and runs invokeSuspend with Unit.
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

public final class AccountDeletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingActivity activity;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public AccountDeletedAction(SettingActivity settingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = settingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountDeletedAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountDeletedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT; the toast is shown first and finish follows, so the
        // user leaves the settings screen with the message still displayed.
        Toast.makeText(this.activity, this.activity.getString(StringResourceIds.account_deleted_successfully), 0).show();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
