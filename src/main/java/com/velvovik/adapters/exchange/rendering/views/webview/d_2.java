package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2;

/**
 * The container of the renderer's ad web views: its log tag (b), the listener its ad reports
 * to (f) and the web view an MRAID expand shows (mraidWebView).
 */
public class d_2 extends FrameLayout {
    public final String b = getClass().getSimpleName();
    public Object f;
    public i_2 mraidWebView;

    public d_2(Context context) {
        super(context);
    }

    /** Tells the expanded web view's MRAID bridge that the expanded ad is ready. */
    public void d() {
        if (mraidWebView != null) {
            b_2 bridge = mraidWebView.getMRAIDInterface();
            if (bridge != null) {
                bridge.onReadyExpanded();
            }
        }
    }
}
