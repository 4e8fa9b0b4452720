package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.adapters.exchange.rendering.views.webview.i_2;

/**
 * The MRAID bridge of one ad web view: its context (b), the ad view (c), the script runner (d),
 * the ad's MRAID state (g), the ad's default container (h), the screen metrics (i), the ad view's
 * layout params from before an expand (l) and the pending metric requests (j_3).
 */
public class b_2 {
    public final Context b;
    public final i_2 c;
    public final JsExecutor d;
    public final MraidVariables g = new MraidVariables();
    public final View h;
    public final ScreenMetrics i;
    public ViewGroup.LayoutParams l;
    public final MetricsRequests j_3 = new MetricsRequests();

    public b_2(Context context, i_2 adView, JsExecutor executor) {
        b = context;
        c = adView;
        d = executor;
        h = adView.g != null ? adView.g : adView;
        i = new ScreenMetrics(context.getResources().getDisplayMetrics().density);
    }

    /** The root view the ad is shown in, or the ad view when it is attached to none. */
    public View d() {
        View root = h.getRootView();
        return root != null ? root : c;
    }

    /** Records where the expanded ad sits and tells it that it is ready. */
    public void onReadyExpanded() {
        Rect visible = new Rect();
        c.getGlobalVisibleRect(visible);
        i.f.set(visible);
        i.a(i.f, i.g);
        d.c("mraid.onReadyExpanded();");
    }
}
