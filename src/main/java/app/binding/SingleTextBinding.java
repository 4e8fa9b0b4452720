package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Holds one AppCompatTextView under a ConstraintLayout root, both supplied by the caller. getRoot
 * returns the root for BaseBinding users.
 */
public final class SingleTextBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;

    public SingleTextBinding(ConstraintLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
