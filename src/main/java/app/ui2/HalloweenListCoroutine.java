/*
 * Coroutine body that hands a captured product list to HalloweenEventActivity.showProductList. The
 * activity and list are stored at construction and copied into each new instance made by create.
 * invoke builds one and runs invokeSuspend with Unit. Because the body never suspends, the
 * dispatcher it is launched on decides which thread showProductList runs on.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.HalloweenEventActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 显示商品列表的协程
 */
public final class HalloweenListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HalloweenEventActivity activity;
    public final List items;

    public HalloweenListCoroutine(HalloweenEventActivity halloweenEventActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = halloweenEventActivity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HalloweenListCoroutine(activity, items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HalloweenListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the list is not shown in that case.
        ResultKt.throwOnFailure(result);
        int defaultIndex = HalloweenEventActivity.defaultIndex;
        activity.showProductList(items);
        return Unit.INSTANCE;
    }

}
