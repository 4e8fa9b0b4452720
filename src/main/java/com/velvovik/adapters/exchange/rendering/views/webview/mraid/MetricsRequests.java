package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import java.util.LinkedList;

/** The screen metric requests of one MRAID bridge, run one after another from the head of d. */
public final class MetricsRequests {
    public final LinkedList<h_2> d = new LinkedList<>();
}
