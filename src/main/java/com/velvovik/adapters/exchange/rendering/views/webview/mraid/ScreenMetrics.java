package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.graphics.Rect;

/**
 * Where the MRAID ad sits, each in pixels and in dips: the screen (b, c), the root view (d, e),
 * the ad view (f, g), the ad's default container (h, i), and the largest size the ad may take (j).
 */
public final class ScreenMetrics {
    private final float density;
    public final Rect b = new Rect();
    public final Rect c = new Rect();
    public final Rect d = new Rect();
    public final Rect e = new Rect();
    public final Rect f = new Rect();
    public final Rect g = new Rect();
    public final Rect h = new Rect();
    public final Rect i = new Rect();
    public Rect j;

    public ScreenMetrics(float density) {
        this.density = density;
    }

    /** Sets dips to pixels converted to dips. */
    public void a(Rect pixels, Rect dips) {
        dips.set(toDips(pixels.left), toDips(pixels.top), toDips(pixels.right), toDips(pixels.bottom));
    }

    private int toDips(int pixels) {
        return Math.round(pixels / density);
    }
}
