/*
 * Holds the views of one notification row in final fields that the constructor sets once. getRoot
 * returns the ConstraintLayout passed in as root.
 */
package app.widget;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One notification of the list: title, text, time and the unread dot.
 */
public final class ItemNotificationBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView time;
    public final AppCompatTextView title;
    public final View unreadDot;
    public final int variant;

    /**
     * Stores each argument as given; no view is found or checked here.
     */
    public ItemNotificationBinding(ConstraintLayout root, AppCompatTextView subtitle, AppCompatTextView time, AppCompatTextView title, View unreadDot, int variant) {
        this.root = root;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
        this.unreadDot = unreadDot;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
