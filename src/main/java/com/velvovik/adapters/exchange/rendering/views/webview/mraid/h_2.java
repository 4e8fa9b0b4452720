package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;
import android.view.View;

/**
 * One screen metrics request: the views to wait for (a) until each has a size, the handler the
 * request runs on (b), what runs once every view is counted (c), whether to answer without
 * waiting (d), how many views are left to count (e) and the step that checks the views (f).
 */
public class h_2 {
    public View[] a;
    public Handler b;
    public Runnable c;
    public boolean d;
    public int e;
    public Runnable f;
}
