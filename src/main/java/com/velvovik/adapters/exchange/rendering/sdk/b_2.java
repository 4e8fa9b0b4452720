package com.velvovik.adapters.exchange.rendering.sdk;

import android.view.View;

import app.resources.ViewIds;
import viewbase.BaseBinding;

/**
 * A binding shared by several small layouts (dialogs, list rows, the bottom tab): the root in c,
 * two of its views in d and e, and which layout it was made for in kind. Callers cast the views.
 */
public final class b_2 implements BaseBinding {
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public b_2(Object c, Object d, Object e, int kind) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    /**
     * Binds a bottom tab (item_bottom): its icon in d and its red dot in e.
     */
    public static b_2 c(View view) {
        View icon = android.support.v4.media.session.b_2.m(ViewIds.tab_icon, view);
        View redDot = android.support.v4.media.session.b_2.m(ViewIds.tab_red_dot, view);
        if (icon == null || redDot == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(icon == null ? ViewIds.tab_icon : ViewIds.tab_red_dot));
        }
        return new b_2(view, icon, redDot, 0);
    }

    @Override
    public View getRoot() {
        return (View) c;
    }
}
