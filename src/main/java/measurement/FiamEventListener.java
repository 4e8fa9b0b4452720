package measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Tells in-app messaging (message id 2) of each logged event whose name it waits for. */
public final class FiamEventListener implements AppMeasurementSdk.OnEventListener {
    private final FiamHandler handler;

    public FiamEventListener(FiamHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (handler.events.contains(name)) {
            Bundle extras = new Bundle();
            extras.putString("events", name);
            handler.callback.onMessageTriggered(2, extras);
        }
    }
}
