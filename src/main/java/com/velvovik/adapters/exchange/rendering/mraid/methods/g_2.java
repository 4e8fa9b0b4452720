package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.ExchangeLog;
import com.velvovik.adapters.exchange.rendering.views.webview.i_2;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.ScreenMetrics;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2;

/**
 * Resizes an MRAID ad in its container to the size and offset (in dips) its script asked for.
 * Without allowOffscreen the size is kept within the largest size the metrics allow. The layout
 * the ad had before is kept on the bridge so that a close can restore it.
 */
public class g_2 implements Runnable {
    private final j_2 resize;
    private final int width;
    private final int height;
    private final int offsetX;
    private final int offsetY;
    private final boolean allowOffscreen;

    public g_2(j_2 resize, int width, int height, int offsetX, int offsetY, boolean allowOffscreen) {
        this.resize = resize;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.allowOffscreen = allowOffscreen;
    }

    @Override
    public void run() {
        b_2 bridge = resize.d;
        i_2 view = resize.c;
        String state = bridge.g.state;
        if (TextUtils.isEmpty(state) || "loading".equals(state) || "hidden".equals(state) || "expanded".equals(state)) {
            ExchangeLog.log(2, "Resize", "resize: Skipping. Wrong container state: " + state);
            return;
        }
        if (!(view.getParent() instanceof FrameLayout)) {
            ExchangeLog.log("Resize", "resize: the ad has no container to resize in");
            return;
        }
        int maxWidth = Integer.MAX_VALUE;
        int maxHeight = Integer.MAX_VALUE;
        ScreenMetrics metrics = resize.g;
        if (!allowOffscreen && metrics != null && metrics.j != null) {
            maxWidth = metrics.j.width();
            maxHeight = metrics.j.height();
        }
        float density = view.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.round(Math.min(width, maxWidth) * density), Math.round(Math.min(height, maxHeight) * density));
        params.leftMargin = Math.round(offsetX * density);
        params.topMargin = Math.round(offsetY * density);
        if (!"resized".equals(state)) {
            bridge.l = view.getLayoutParams();
        }
        view.setLayoutParams(params);
        bridge.g.state = "resized";
        bridge.d.b("resized");
    }
}
