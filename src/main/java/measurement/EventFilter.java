package measurement;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/** Which origins, events and params AnalyticsBridge passes on to the measurement SDK. */
public final class EventFilter {
    /** The SDK's own events; no other origin may log them. */
    private static final List<String> RESERVED_EVENTS = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
    /** The SDK's own origins. */
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("auto", "app", "am");
    /** Params only the SDK sets. */
    private static final List<String> RESERVED_PARAMS = Arrays.asList("_r", "_dbg");

    private EventFilter() {
    }

    public static boolean isAllowedOrigin(String origin) {
        return !RESERVED_ORIGINS.contains(origin);
    }

    public static boolean isAllowedEventName(String name) {
        return !RESERVED_EVENTS.contains(name);
    }

    public static boolean isAllowedParams(Bundle params, String name) {
        if (!isAllowedEventName(name)) {
            return false;
        }
        if (params == null) {
            return true;
        }
        for (String key : RESERVED_PARAMS) {
            if (params.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Campaign events ("_cmp") pass only from the messaging, links and in-app messaging origins,
     * which are recorded in "_cis"; every other event passes.
     */
    public static boolean isAllowedEvent(String origin, String name, Bundle params) {
        if (!"_cmp".equals(name)) {
            return true;
        }
        if (!isAllowedOrigin(origin) || params == null) {
            return false;
        }
        for (String key : RESERVED_PARAMS) {
            if (params.containsKey(key)) {
                return false;
            }
        }
        switch (origin) {
            case "fcm":
            case "fdl":
            case "fiam":
                params.putString("_cis", origin + "_integration");
                return true;
            default:
                return false;
        }
    }
}
