package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers;

import android.view.View;

import viewbase.BaseBinding;

/**
 * A binding shared by small layouts with three views (the add-website dialog, device and server
 * rows): the root in c, its views in d, e and f, and which layout it was made for in kind.
 * Callers cast the views.
 */
public final class a_2 implements BaseBinding {
    public final int kind;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public a_2(int kind, Object c, Object d, Object e, Object f) {
        this.kind = kind;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** The resource-cache side (e holds its reference queue): a collected resource's reference is dropped. */
    public void d(cache.ResourceReference reference) {
        reference.clear();
    }

    @Override
    public View getRoot() {
        return (View) c;
    }
}
