/*
 * Keeps an AppCompatTextView and an AppCompatImageView under a ConstraintLayout root, exactly as
 * the caller passes them. getRoot returns that root for code working through BaseBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class ImageTextBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;
    public final AppCompatImageView imageView;

    public ImageTextBinding(ConstraintLayout root, AppCompatTextView textView, AppCompatImageView imageView) {
        this.root = root;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
