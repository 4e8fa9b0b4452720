package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

/** What the MRAID bridge knows of its ad: its state ("loading", "default", ...) and expand URL. */
public final class MraidVariables {
    public String state;
    public String expandUrl;
}
