/*
 * Runnable that forwards a pair of strings to one of two static calls, chosen by an integer fixed
 * at construction.
 */
package app.dispatch4;

import com.mbridge.msdk.config.component.common.util.c_2;
import com.mbridge.msdk.config.component.common.util.d_2;

public final class SwitchRunnable implements Runnable {
    public final String firstValue;
    public final String secondValue;
    public final int switchValue;

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 goes to c_2.c; every other mode value, negative ones included, goes to d_2.c,
        // with the strings passed in the same order.
        switch (this.switchValue) {
            case 0:
                c_2.c(this.firstValue, this.secondValue);
                return;
            default:
                d_2.c(this.firstValue, this.secondValue);
                return;
        }
    }

    public SwitchRunnable(String first, String second, int mode) {
        this.switchValue = mode;
        this.firstValue = first;
        this.secondValue = second;
    }
}
