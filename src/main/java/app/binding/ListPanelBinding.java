package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pack.deeply.words.view.WrapContentListView;

import listitems.AddRuleItemBinding;
import viewbase.BaseBinding;

/**
 * Holds the parts of a list panel under a LinearLayout root: icon, content area, title, a
 * WrapContentListView, a progress frame, a message and a nested binding. The caller passes all of
 * them in, and none is null-checked. getRoot returns the LinearLayout.
 */
public final class ListPanelBinding implements BaseBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final WrapContentListView listView;
    /**
     * Holds a nested binding object, not a View. Reaching its views takes one more step than the
     * other fields.
     */
    public final AddRuleItemBinding emptyView;
    public final FrameLayout progressLayout;
    public final TextView messageView;

    public ListPanelBinding(LinearLayout root, ImageView iconView, LinearLayout contentLayout, TextView titleView, WrapContentListView listView, AddRuleItemBinding emptyView, FrameLayout progressLayout, TextView messageView) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.progressLayout = progressLayout;
        this.messageView = messageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
