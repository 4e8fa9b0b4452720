package measurement;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import java.util.Set;

/** The in-app messaging origin's registration: its listener and the event names it waits for. */
public final class FiamHandler {
    public AnalyticsConnectorListener callback;
    public Set<String> events;
}
