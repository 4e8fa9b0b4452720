/*
 * Weak reference to a TaskRunnerImpl that keeps a long copied from it, still readable after the
 * referent is cleared.
 */
package app.dispatch3;

import java.lang.ref.WeakReference;

import org.chromium.base.task.TaskRunnerImpl;

public final class TaskRunnerRef extends WeakReference {
    public final long sequenceId;

    public TaskRunnerRef(TaskRunnerImpl taskRunnerImpl) {
        super(taskRunnerImpl, TaskRunnerImpl.k);
        this.sequenceId = taskRunnerImpl.e;
    }
}
