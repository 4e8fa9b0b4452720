package app.ui2;

import app.message.PaySuccessEvent;
import prefs.PrefsHolder;
import app.premium.ConnectMode;
import com.pack.deeply.words.pages.activity.HalloweenEventActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs when the event page ends. It clears the stored countdown, posts a pay-success event with
 * NORMAL mode, and then closes the activity.
 */
public final class HalloweenFinishCoroutine extends eb.j_2 implements Function2 {
    public final HalloweenEventActivity activity;

    public HalloweenFinishCoroutine(HalloweenEventActivity halloweenEventActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = halloweenEventActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new HalloweenFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HalloweenFinishCoroutine) create((ub.F_2) p1, (cb.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(arg);
        kotlin.Lazy<PrefsHolder> prefsHolder = PrefsHolder.instance;
        // Clear the stored countdown and return to the normal mode
        com.bumptech.glide.e_2.i().i("count_down_info", "");
        // The countdown is cleared before the event is posted, so it is already empty when the
        // event goes out. The page closes last.
        Ub.d_2.b().e(new PaySuccessEvent(ConnectMode.NORMAL));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
