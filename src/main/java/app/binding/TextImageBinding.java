package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Holds an AppCompatTextView and an AppCompatImageView under a ConstraintLayout root, all passed
 * in unchecked. getRoot returns the root so BaseBinding code can attach the layout.
 */
public final class TextImageBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;
    public final AppCompatImageView imageView;

    public TextImageBinding(ConstraintLayout root, AppCompatTextView textView, AppCompatImageView imageView) {
        this.root = root;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
