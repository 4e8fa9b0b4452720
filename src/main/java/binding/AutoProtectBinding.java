/*
 * Keeps typed references to the auto-protect layout's views, fixed once by the constructor, and
 * exposes the outer ConstraintLayout through getRoot for the BaseBinding contract.
 */
package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The auto-protect screen: always-on entry and the network list.
 */
public final class AutoProtectBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout alwaysOnLayout;
    public final AppCompatImageView back;
    public final View dividerLine;
    public final RecyclerView recycler;

    public AutoProtectBinding(ConstraintLayout root, ConstraintLayout alwaysOnLayout, AppCompatImageView back, View dividerLine, RecyclerView recycler) {
        this.root = root;
        this.alwaysOnLayout = alwaysOnLayout;
        this.back = back;
        this.dividerLine = dividerLine;
        this.recycler = recycler;
    }

    /**
     * Returns the root field, not alwaysOnLayout, which is a second field of the same
     * ConstraintLayout type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
