/*
 * Pairs a label AppCompatTextView with a value AppCompatTextView under a ConstraintLayout root,
 * all supplied by the caller. getRoot exposes the root to BaseBinding users.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class LabelPairBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;

    public LabelPairBinding(ConstraintLayout root, AppCompatTextView labelView, AppCompatTextView valueView) {
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
