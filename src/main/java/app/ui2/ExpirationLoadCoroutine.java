/*
 * Coroutine body that asks NtpClock for network time and stores on the CountdownTimer how far that
 * time is from the device clock, in milliseconds. It runs to the end without suspending. create
 * and invoke bind the controller to a new continuation and start it with Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.telsalia.NtpClock;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 同步 NTP 时间并计算本地时间偏移的协程
 */
public final class ExpirationLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CountdownTimer controller;

    public ExpirationLoadCoroutine(CountdownTimer countDownController, Continuation continuation) {
        super(2, continuation);
        this.controller = countDownController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExpirationLoadCoroutine(controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExpirationLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CountdownTimer countDownController = controller;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // A null result and any Exception both set the offset to 0, so adding the offset to
            // device time then leaves that time unchanged.
            Long syncResult = NtpClock.syncWithNtp();
            if (syncResult != null) {
                // Example: network time 1,000,500 with device time 1,000,000 gives an offset of
                // 500. A device clock that runs ahead gives a negative offset.
                countDownController.offsetMillis = syncResult - System.currentTimeMillis();
            } else {
                countDownController.offsetMillis = 0L;
            }
        } catch (Exception e) {
            countDownController.offsetMillis = 0L;
        }
        return Unit.INSTANCE;
    }

}
