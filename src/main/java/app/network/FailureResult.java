package app.network;

/**
 * Carries a failure's cause as a value instead of throwing it.
 */
public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }
}
