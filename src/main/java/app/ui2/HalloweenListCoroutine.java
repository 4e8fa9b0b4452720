package app.ui2;

import com.pack.deeply.words.pages.activity.HalloweenEventActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 显示商品列表的协程
 */
public final class HalloweenListCoroutine extends eb.j_2 implements Function2 {

    public final HalloweenEventActivity activity;
    public final List items;

    public HalloweenListCoroutine(HalloweenEventActivity halloweenEventActivity, List list, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = halloweenEventActivity;
        this.items = list;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new HalloweenListCoroutine(activity, items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HalloweenListCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int defaultIndex = HalloweenEventActivity.defaultIndex;
        // The list is passed on as received. create gives the same reference to the new instance,
        // and this class never copies it.
        activity.showProductList(items);
        return Unit.INSTANCE;
    }

}
