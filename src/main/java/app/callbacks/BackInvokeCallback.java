package app.callbacks;

import android.window.OnBackInvokedCallback;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ysocorp.ysonetwork.webview.YNWebViewActivity;

/**
 * Handles back presses through the platform's OnBackInvokedCallback by switching on kind. A kind
 * of 0 calls TestSuiteActivity.h, 1 does nothing, and any other value calls YNWebViewActivity.a.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;

    public BackInvokeCallback(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {}

    @Override
    public final void onBackInvoked() {
        switch (kind) {
            case 0 -> TestSuiteActivity.h();
            case 1 -> { }
            default -> YNWebViewActivity.a();
        }
    }
}
