package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Keeps one AppCompatTextView under a ConstraintLayout root, exactly as passed in. getRoot returns
 * that root for code that only knows BaseBinding.
 */
public final class TextBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;

    public TextBinding(ConstraintLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
