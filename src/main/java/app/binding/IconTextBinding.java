/*
 * Holds an icon, a title, a subtitle and a divider under a ConstraintLayout root. One of two
 * constructors fills them; both take the same views in different orders, and variant records which
 * one ran.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class IconTextBinding implements BaseBinding {
    // Tells which constructor built this binding (0 or 1).
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View dividerView;

    /**
     * Argument order is root, title, divider, subtitle, icon. Java chooses between the two
     * constructors by the second argument's type: AppCompatTextView here, AppCompatImageView in
     * the other.
     */
    public IconTextBinding(ConstraintLayout root, AppCompatTextView titleView, View dividerView, AppCompatTextView subtitleView, AppCompatImageView iconView) {
        this.variant = 0;
        this.root = root;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    /**
     * Argument order is root, icon, title, subtitle, divider.
     */
    public IconTextBinding(ConstraintLayout root, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, View dividerView) {
        this.variant = 1;
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
