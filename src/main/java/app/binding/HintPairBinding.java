/*
 * Pairs a hint AppCompatTextView with a value AppCompatTextView under a ConstraintLayout root, all
 * supplied by the caller. getRoot returns that root for BaseBinding users.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class HintPairBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView hintView;
    public final AppCompatTextView valueView;

    public HintPairBinding(ConstraintLayout root, AppCompatTextView hintView, AppCompatTextView valueView) {
        this.root = root;
        this.hintView = hintView;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
