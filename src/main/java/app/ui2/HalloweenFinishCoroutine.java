/*
 * Ends the HalloweenEventActivity flow. It writes an empty value under "count_down_info", posts a
 * PaySuccessEvent with ConnectMode.NORMAL to the default EventBus, and finishes the activity.
 * There are no suspension points, so everything runs in one invokeSuspend call.
 */
package app.ui2;

import app.message.PaySuccessEvent;
import prefs.PrefsHolder;
import app.premium.ConnectMode;
import com.pack.deeply.words.pages.activity.HalloweenEventActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import org.greenrobot.eventbus.EventBus;

public final class HalloweenFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity closed at the end of the body. create carries it into each new instance.
     */
    public final HalloweenEventActivity activity;

    public HalloweenFinishCoroutine(HalloweenEventActivity halloweenEventActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = halloweenEventActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HalloweenFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh instance through create and runs it at once with Unit. The scope
        // argument is ignored.
        return ((HalloweenFinishCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown before any preference or event work.
        ResultKt.throwOnFailure(arg);
        kotlin.Lazy<PrefsHolder> prefsHolder = PrefsHolder.instance;
        // Clear the stored countdown and return to the normal mode
        com.bumptech.glide.e_2.i().i("count_down_info", "");
        // Posted before finish(), so subscribers get NORMAL while the activity is still open.
        EventBus.getDefault().post(new PaySuccessEvent(ConnectMode.NORMAL));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
