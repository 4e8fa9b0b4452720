/*
 * Keeps a ConstraintLayout root, five AppCompatTextViews and an int variant, all handed in by the
 * caller. getRoot exposes the root to code working through BaseBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class FiveTextBinding implements BaseBinding {
    /**
     * Stored exactly as passed. The class places no range on it and never reads it, so the meaning
     * of each value is decided outside this file.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView messageView;
    public final AppCompatTextView actionView;
    public final AppCompatTextView footerView;

    public FiveTextBinding(ConstraintLayout root, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView messageView, AppCompatTextView actionView, AppCompatTextView footerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.actionView = actionView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
