/*
 * Creates named threads using one of three schemes picked by mode. Mode 0 builds a CrAsyncTask
 * name with PrefsReader.append from a counter starting at 1. Mode 1 uses arch_disk_io_ with a
 * counter starting at 0. Mode 2 comes only from the AtomicLong constructor: it wraps each runnable
 * in LocaleLookup, creates the thread through the default factory and appends the shared long
 * counter.
 */
package app.dispatch3;

import common.LocaleLookup;

import prefs.PrefsReader;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final Number counter;

    public NamedThreadFactory(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.counter = new AtomicInteger(0);
                break;
            // The int constructor must get 0 or 1. Any other value stores an AtomicInteger, which
            // newThread's default branch casts to AtomicLong, throwing ClassCastException.
            default:
                this.counter = new AtomicInteger(1);
                break;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return new Thread(runnable, PrefsReader.append(((AtomicInteger) this.counter).getAndIncrement(), "CrAsyncTask #"));
            case 1:
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.counter).getAndIncrement());
                return thread;
            default:
                Thread thread2 = Executors.defaultThreadFactory().newThread(new LocaleLookup(runnable));
                thread2.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.counter).getAndIncrement());
                return thread2;
        }
    }

    public NamedThreadFactory(AtomicLong atomicLong) {
        this.mode = 2;
        this.counter = atomicLong;
    }
}
