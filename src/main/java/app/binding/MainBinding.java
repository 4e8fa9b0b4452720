/*
 * Holds final references to a ConstraintLayout root, a TabLayout, a divider View and a
 * FrameLayout, stored as passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import viewbase.BaseBinding;

/**
 * The main screen: the content frame and the bottom tabs with their divider.
 */
public final class MainBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final View divider;
    /**
     * A FrameLayout, so any content placed in it stacks at the same position unless positioned
     * otherwise.
     */
    public final FrameLayout frame;

    /**
     * Arguments are stored without checks.
     */
    public MainBinding(ConstraintLayout root, TabLayout tabLayout, View divider, FrameLayout frame) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
