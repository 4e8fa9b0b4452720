/*
 * Runs each task according to the mode fixed at construction. Mode 1 starts a new thread per task
 * and mode 2 posts the task to the main-thread handler. Every other mode, 0 and 3 included, runs
 * the task inline on the calling thread before execute returns.
 */
package analytics;

import java.util.concurrent.Executor;

import util.MainThread;

public final class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Thread(runnable).start();
                return;
            case 2:
                MainThread.handler().post(runnable);
                return;
            case 3:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
