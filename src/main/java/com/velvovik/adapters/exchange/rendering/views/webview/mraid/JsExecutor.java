package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;
import android.webkit.WebView;

/** Runs MRAID script in the ad's web view, on the web view's thread. */
public final class JsExecutor {
    private final WebView webView;
    private final Handler handler;

    public JsExecutor(WebView webView, Handler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    /** Tells the ad its new state. */
    public void b(String state) {
        c("mraid.onStateChange('" + state + "');");
    }

    public void c(String script) {
        handler.post(() -> webView.evaluateJavascript(script, null));
    }
}
