package app.network;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Volatile fields and a copy-on-write list let threads see updates without locking.
 */
public final class PayAttemptState {
    public volatile int attempts;
    public volatile boolean exhausted;
    public final String idempotencyKey = UUID.randomUUID().toString();
    public volatile String currentDomain = "";
    public volatile String lastError = "";
    public final CopyOnWriteArrayList<AttemptRecord> records = new CopyOnWriteArrayList<>();
}
