/*
 * Thread pool whose execute adds a diagnostic to rejections. Static fields hold sizing for such a
 * pool: a core size, a maximum size, a mode-0 thread factory and a work queue bounded at 128
 * tasks. When the superclass rejects a task, execute counts the queued tasks by class and rethrows
 * a RejectedExecutionException that names the crowded classes and keeps the original exception as
 * its cause. close delegates to ExecutorCompat.
 */
package app.dispatch3;

import android.os.AsyncTask;

import app.util.Helpers;

import compat.ExecutorCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiagnosticThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public static final NamedThreadFactory threadFactory;
    public static final ArrayBlockingQueue workQueue;

    static {
        int iAvailableProcessors = Runtime.getRuntime().availableProcessors();
        // Core size is available processors minus one, clamped to 2..4: 8 processors give min(7,
        // 4) = 4, while 2 processors give min(1, 4) = 1, which is raised to 2.
        corePoolSize = Math.max(2, Math.min(iAvailableProcessors - 1, 4));
        // For example, 8 processors give 17.
        maxPoolSize = (iAvailableProcessors * 2) + 1;
        threadFactory = new NamedThreadFactory(0);
        workQueue = new ArrayBlockingQueue(128);
    }

    @Override
    public final void close() {
        ExecutorCompat.closeExecutor(this);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        try {
            super.execute(runnable);
        } catch (RejectedExecutionException e) {
            // Count queued tasks per class to report which ones flood the queue
            HashMap dtName_to_count = new HashMap();
            for (Runnable runnable2 : (Runnable[]) getQueue().toArray(new Runnable[0])) {
                Class<?> cls = runnable2.getClass();
                if (cls == EmptyFutureTask.class) {
                    EmptyFutureTask task = (EmptyFutureTask) runnable2;
                    throw null;
                }
                // Tasks whose classes are nested in AsyncTask are counted under AsyncTask itself,
                // so they share one count.
                if (cls.getEnclosingClass() == AsyncTask.class) {
                    cls = AsyncTask.class;
                }
                String name = cls.getName();
                Integer orDefault = dtName_to_count.containsKey(name) ? (Integer) dtName_to_count.get(name) : 0;
                dtName_to_count.put(name, Integer.valueOf(orDefault.intValue() + 1));
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) dtName_to_count.entrySet()) {
                // Only classes with more than 32 queued tasks are named. A full queue of 128 split
                // evenly over four classes gives 32 each, so none qualifies and the message says
                // NO CLASSES FOUND.
                if (((Integer) entry.getValue()).intValue() > 32) {
                    sb.append((String) entry.getKey()).append(' ');
                }
            }
            throw new RejectedExecutionException(Helpers.concat("Prominent classes in AsyncTask: ", sb.length() == 0 ? "NO CLASSES FOUND" : sb.toString()), e);
        }
    }

    public DiagnosticThreadPool(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory) {
        super(i, i2, j, timeUnit, blockingQueue, threadFactory);
    }
}
