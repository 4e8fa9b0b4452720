/*
 * Executor subtype that declares no methods beyond execute.
 */
package app.dispatch3;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
