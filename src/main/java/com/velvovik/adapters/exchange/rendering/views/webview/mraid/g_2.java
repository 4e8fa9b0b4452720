package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.view.View;
import android.view.ViewTreeObserver;

import app.events.TaskRunnable;

import com.velvovik.adapters.exchange.ExchangeLog;

/**
 * Waits for one view of a screen metrics request to be laid out: on its first pre-draw the view
 * is counted, and when it was the last one the request's completion runs once.
 */
public class g_2 implements ViewTreeObserver.OnPreDrawListener {
    private final TaskRunnable step;
    private final View view;

    public g_2(TaskRunnable step, View view) {
        this.step = step;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        ExchangeLog.log(2, "zx", "Get metrics from listener for: " + view.getClass().getSimpleName()
                + ", h: " + view.getHeight() + ", w: " + view.getWidth());
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        h_2 request = (h_2) step.target;
        request.e -= 1;
        if (request.e == 0 && request.c != null) {
            request.c.run();
            request.c = null;
        }
        return true;
    }
}
