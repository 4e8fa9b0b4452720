/*
 * Inflates the loading dialog's layout and wraps its FrameLayout root. The one-argument inflate
 * uses no parent, the three-argument one inflates without attaching and adds the view by hand when
 * asked, and each path ends in bind.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The loading dialog: only its root.
 */
public final class DialogLoadingBinding implements BaseBinding {
    public final FrameLayout root;

    public DialogLoadingBinding(FrameLayout root) {
        this.root = root;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated view itself rather than the parent.
        View view = inflater.inflate(R.layout.dialog_loading, parent, false);
        // With attachToParent true, a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogLoadingBinding bind(View view) {
        // Throws ClassCastException unless the layout's root stays a FrameLayout.
        return new DialogLoadingBinding((FrameLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
