package measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Tells crash reporting (message id 3) of each logged event with an origin and a public name. */
public final class ClxEventListener implements AppMeasurementSdk.OnEventListener {
    private final ClxHandler handler;

    public ClxEventListener(ClxHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (origin == null || !EventFilter.isAllowedEventName(name)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putLong("timestampInMillis", timestamp);
        extras.putBundle("params", params);
        handler.callback.onMessageTriggered(3, extras);
    }
}
