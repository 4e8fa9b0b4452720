/*
 * Class initialization sets defaultValue to 0 and reads Dispatchers.dispatcher. It then builds a
 * coroutine scope whose context joins the DispatcherKeys dispatcher, a fresh job and an
 * ErrorHandler over DefaultScope, and creates an AtomicBoolean set to false.
 */
package app.experiment;

import scheduling.DispatcherKeys;
import scheduling.MainDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bootstrap.ErrorHandler;

import kotlin.coroutines.CoroutineContext;

import coroutines.CoroutineBuilders;
import coroutines.DefaultScope;
import coroutines.Dispatchers;

public final class CoroutineBootstrap {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        MainDispatcher mainDispatcher = Dispatchers.dispatcher;
        CoroutineContext context = DispatcherKeys.dispatcher.plus(CoroutineBuilders.newJob());
        CoroutineBuilders.scope(context.plus(new ErrorHandler(DefaultScope.instance, 14)));
        new AtomicBoolean(false);
    }
}
