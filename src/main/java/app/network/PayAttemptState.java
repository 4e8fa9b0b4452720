package app.network;

import app.util.Helpers;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Volatile fields and a copy-on-write list let threads see updates without locking.
 */
public final class PayAttemptState {
    public volatile int status;
    public volatile boolean active;
    public final String id = Helpers.generateUuid("toString(...)");
    public volatile String token = "";
    public volatile String lastError = "";
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
