/*
 * Implements et so that each call to a() passes the stored l41 task to z70.a.
 */
package app.compat;

import yads.et;
import yads.l41;
import yads.z70;

public final class TaskRunner implements et {

    public final l41 task;

    public TaskRunner(final l41 task) {
        this.task = task;
    }

    public final void a() {
        z70.a(task);
    }
}
