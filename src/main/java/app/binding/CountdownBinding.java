/*
 * Groups a ConstraintLayout root with hour and minute AppCompatTextViews passed in by the caller.
 * Nothing is looked up or null-checked here, and getRoot returns the root for BaseBinding users.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class CountdownBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView hoursView;
    public final AppCompatTextView minutesView;

    public CountdownBinding(ConstraintLayout root, AppCompatTextView hoursView, AppCompatTextView minutesView) {
        this.root = root;
        this.hoursView = hoursView;
        this.minutesView = minutesView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
