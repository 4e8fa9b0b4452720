package app.network;

/**
 * Nanosecond marks for one request; volatile so readers on other threads see each write.
 */
public final class Timings {
    public volatile String sourceId;
    public volatile String sourceName;
    public volatile long pauseNanos;
    public volatile long resumeNanos;
    public volatile long requestStartNanos;
    public volatile long requestEndNanos;
    public volatile long responseStartNanos;
    public volatile long responseEndNanos;
    public volatile long firstByteNanos;
    public volatile long lastByteNanos;
    public volatile long startNanos;
    public volatile long endNanos;
    public volatile long completeNanos;

    // Nanosecond timestamps to elapsed milliseconds; 0 when either is unset or out of order.
    public static long elapsedMillis(long start, long end) {
        if (start == 0 || end == 0 || end <= start) {
            return 0L;
        }
        // Example: start 2_000_000, end 5_500_000 gives 3; the remainder is truncated.
        return (end - start) / 1_000_000L;
    }

    /**
     * Counts from the later of first and last byte to completion.
     */
    public final long processingMillis() {
        return elapsedMillis(Math.max(this.lastByteNanos, this.firstByteNanos), this.completeNanos);
    }

    public final long networkMillis() {
        // Falls back to requestEndNanos when no response start was recorded.
        return elapsedMillis(this.requestStartNanos, this.responseStartNanos != 0 ? this.responseStartNanos : this.requestEndNanos);
    }
}
