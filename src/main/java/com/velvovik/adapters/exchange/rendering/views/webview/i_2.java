package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;

import com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2;

/**
 * The renderer's ad web view: the container it is shown in (g), the name its creative's script
 * goes by (jsName, "twopart" for the second part of an expanded ad) and its MRAID bridge.
 */
public class i_2 extends WebView {
    public d_2 g;
    public String jsName;
    protected b_2 mraidInterface;

    public i_2(Context context) {
        super(context);
    }

    public b_2 getMRAIDInterface() {
        return mraidInterface;
    }
}
