package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pack.deeply.words.view.WrapContentListView;

import listitems.AddRuleItemBinding;
import viewbase.BaseBinding;

/**
 * Keeps a wide list panel's views under a LinearLayout root: header, title, WrapContentListView,
 * nested binding, action, image, badge, footer and note. The caller supplies all of them and
 * nothing is checked here. getRoot returns the LinearLayout.
 */
public final class ListPanelWideBinding implements BaseBinding {
    public final LinearLayout root;
    public final View headerView;
    public final TextView titleView;
    public final WrapContentListView listView;
    /**
     * A nested binding object, not a View.
     */
    public final AddRuleItemBinding emptyView;
    public final AppCompatTextView actionView;
    /**
     * Unlike the compact panel's iconView, this one is an AppCompatImageView.
     */
    public final AppCompatImageView iconView;
    public final AppCompatTextView badgeView;
    public final TextView footerView;
    public final TextView noteView;

    public ListPanelWideBinding(LinearLayout root, View headerView, TextView titleView, WrapContentListView listView, AddRuleItemBinding emptyView, AppCompatTextView actionView, AppCompatImageView iconView, AppCompatTextView badgeView, TextView footerView, TextView noteView) {
        this.root = root;
        this.headerView = headerView;
        this.titleView = titleView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.noteView = noteView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
