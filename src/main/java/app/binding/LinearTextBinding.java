package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import viewbase.BaseBinding;

/**
 * Holds one AppCompatTextView inside a LinearLayout root, both passed in by the caller. getRoot
 * returns the LinearLayout.
 */
public final class LinearTextBinding implements BaseBinding {
    public final LinearLayout root;
    public final AppCompatTextView textView;

    public LinearTextBinding(LinearLayout root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
