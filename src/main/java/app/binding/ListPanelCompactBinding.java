package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pack.deeply.words.view.WrapContentListView;

import listitems.AddRuleItemBinding;
import viewbase.BaseBinding;

/**
 * Keeps a compact list panel's views under a LinearLayout root: a header View, several TextViews,
 * a WrapContentListView and one nested binding. All are passed in by the caller without checks.
 * getRoot returns the LinearLayout.
 */
public final class ListPanelCompactBinding implements BaseBinding {
    public final LinearLayout root;
    public final View headerView;
    public final TextView titleView;
    public final WrapContentListView listView;
    /**
     * A nested binding object rather than a View, so its views sit one level deeper.
     */
    public final AddRuleItemBinding emptyView;
    public final AppCompatTextView actionView;
    public final AppCompatTextView badgeView;
    /**
     * Typed TextView despite its name; cast accordingly if image calls are needed.
     */
    public final TextView iconView;
    public final TextView footerView;

    public ListPanelCompactBinding(LinearLayout root, View headerView, TextView titleView, WrapContentListView listView, AddRuleItemBinding emptyView, AppCompatTextView actionView, AppCompatTextView badgeView, TextView iconView, TextView footerView) {
        this.root = root;
        this.headerView = headerView;
        this.titleView = titleView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
