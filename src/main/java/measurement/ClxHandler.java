package measurement;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

/** The crash reporting origin's registration: its listener. */
public final class ClxHandler {
    public AnalyticsConnectorListener callback;
}
