/*
 * Coroutine body that opens an InviteResultDialog on the MainActivity it holds. invoke creates a
 * fresh instance bound to the given continuation and runs invokeSuspend with Unit. That body first
 * rethrows a failed result, then builds and shows the dialog without suspending, so it finishes in
 * a single call.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.MainActivity;

import app.dialogs.InviteResultDialog;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MainActivityDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityDialogAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityDialogAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainActivityDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A new dialog is built on each run, so running this twice shows two dialogs.
        new InviteResultDialog(this.activity, 0, 0).show();
        return Unit.INSTANCE;
    }
}
