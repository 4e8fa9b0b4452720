/*
 * Forwards analytics events to an AppMeasurementSdk and registers one handler per origin on it.
 * logEvent sends an event only if it passes three EventFilter checks. getOrCreateListener builds a
 * handler for the fiam or clx origin only, registers that handler's event listener with the SDK
 * and stores the handler in the listeners map by origin. Later calls for an origin that is already
 * stored return null and register nothing.
 */
package analytics;

import measurement.ClxEventListener;
import measurement.ClxHandler;
import measurement.EventFilter;
import measurement.FiamEventListener;
import measurement.FiamHandler;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import config.RemoteConfigInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashSet;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public final class AnalyticsBridge implements AnalyticsSink {
    public static volatile AnalyticsBridge instance;
    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners;

    public AnalyticsBridge(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String str, String str2, Bundle bundle) {
        if (EventFilter.isAllowedOrigin(str) && EventFilter.isAllowedParams(bundle, str2) && EventFilter.isAllowedEvent(str, str2, bundle)) {
            // The caller's bundle is changed in place: a clx _ae event gets _r set to 1 before it
            // is sent.
            if ("clx".equals(str) && "_ae".equals(str2)) {
                bundle.putLong("_r", 1L);
            }
            this.sdk.logEvent(str, str2, bundle);
        }
    }

    public final RemoteConfigInfo getOrCreateListener(String str, AnalyticsConnectorListener dispatchTarget) {
        Object handler;
        Preconditions.checkNotNull(dispatchTarget);
        if (!EventFilter.isAllowedOrigin(str)) {
            // Null means nothing was registered: the origin is disallowed, already has a stored
            // handler, or is neither fiam nor clx.
            return null;
        }
        if (!str.isEmpty() && this.listeners.containsKey(str)) {
            if (this.listeners.get(str) != null) {
                return null;
            }
        }
        if ("fiam".equals(str)) {
            FiamHandler fiamHandler = new FiamHandler();
            fiamHandler.callback = dispatchTarget;
            this.sdk.registerOnMeasurementEventListener(new FiamEventListener(fiamHandler));
            // The fiam handler's event set is created only after its listener has been registered
            // with the SDK.
            fiamHandler.events = new HashSet();
            handler = fiamHandler;
        } else if ("clx".equals(str)) {
            ClxHandler clxHandler = new ClxHandler();
            clxHandler.callback = dispatchTarget;
            this.sdk.registerOnMeasurementEventListener(new ClxEventListener(clxHandler));
            handler = clxHandler;
        } else {
            handler = null;
        }
        if (handler == null) {
            return null;
        }
        this.listeners.put(str, handler);
        return new RemoteConfigInfo(8);
    }
}
