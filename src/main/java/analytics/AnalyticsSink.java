package analytics;

/**
 * What takes the app's analytics events and origin listeners; AnalyticsBridge forwards them to
 * the measurement SDK.
 */
public interface AnalyticsSink {
}
