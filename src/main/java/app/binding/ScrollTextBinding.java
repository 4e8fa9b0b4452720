package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import viewbase.BaseBinding;

/**
 * Holds one AppCompatTextView inside a ScrollView root, both supplied by the caller. getRoot
 * returns the ScrollView.
 */
public final class ScrollTextBinding implements BaseBinding {
    public final ScrollView root;
    public final AppCompatTextView textView;

    public ScrollTextBinding(ScrollView root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
