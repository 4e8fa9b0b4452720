package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.network.RemoteConfigUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 根据文本生成标签并交给 PremiumActivity 显示的协程
 */
public final class PremiumTextCoroutine extends eb.j_2 implements Function2 {

    public final PremiumActivity activity;
    public final String text;

    public PremiumTextCoroutine(PremiumActivity premiumActivity, String text, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
        this.text = text;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PremiumTextCoroutine(activity, text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always goes through create, so each run gets a new instance carrying the same
        // activity and text.
        return ((PremiumTextCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // The label is looked up for the given text on every run and then shown. This coroutine
        // keeps no copy of it.
        String label = RemoteConfigUtils.periodLabel(activity, text);
        int defaultFlags = PremiumActivity.DEFAULT_FLAGS;
        activity.showTryFreeText(label);
        return Unit.INSTANCE;
    }

}
