package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Pairs a price AppCompatTextView with a note AppCompatTextView under a ConstraintLayout root, all
 * handed in by the caller. getRoot returns the root for BaseBinding users.
 */
public final class PriceNoteBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView priceView;
    public final AppCompatTextView noteView;

    public PriceNoteBinding(ConstraintLayout root, AppCompatTextView priceView, AppCompatTextView noteView) {
        this.root = root;
        this.priceView = priceView;
        this.noteView = noteView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
