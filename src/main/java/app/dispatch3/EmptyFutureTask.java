/*
 * Base for FutureTasks whose work is an empty runnable and whose result is null once run.
 */
package app.dispatch3;

import java.util.concurrent.FutureTask;

public abstract class EmptyFutureTask extends FutureTask<Object> {
    protected EmptyFutureTask() {
        super(() -> { }, null);
    }
}
