/*
 * Holds ordinal-to-case tables for switches over ConnectionState and ConnectionMode; an entry of 0
 * means no case matches.
 */
package app.ui2;

import app.locale.ConnectionMode;
import app.locale.ConnectionState;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$locale$SwitchStatus;
    public static final int[] $SwitchMap$app$locale$ConnectionMode;

    static {
        // ConnectionState ordinals 0, 1 and 2 map to cases 1, 2 and 3. The indices are fixed, so
        // the enum must have at least three constants for these stores to succeed.
        int[] statusMap = new int[ConnectionState.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState status = ConnectionState.OPEN;
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionState status = ConnectionState.OPEN;
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$locale$SwitchStatus = statusMap;
        // Mode ordinals 1, 2, 0 and 3 map to cases 1, 2, 3 and 4, so the first constant takes case
        // 3.
        int[] modeMap = new int[ConnectionMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.NONE;
            modeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.NONE;
            modeMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.NONE;
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$locale$ConnectionMode = modeMap;
    }
}
