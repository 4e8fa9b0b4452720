package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.view.View;

import app.files.FileHandle;

import com.velvovik.adapters.exchange.rendering.views.webview.i_2;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.ScreenMetrics;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2;

/**
 * An MRAID resize of one ad: its web view (c), that view's bridge (d), the interstitial manager
 * told when the resized ad closes (e), the close button (f) and the screen metrics the resize
 * works from (g).
 */
public class j_2 {
    public i_2 c;
    public b_2 d;
    public FileHandle e;
    public View f;
    public ScreenMetrics g;
}
