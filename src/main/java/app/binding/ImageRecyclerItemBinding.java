/*
 * Holds an AppCompatImageView, a RecyclerView and a plain View top bar under a ConstraintLayout
 * root, all supplied by the caller. getRoot returns the root for BaseBinding users; the fields are
 * stored without null checks.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

public final class ImageRecyclerItemBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    public final View topBar;

    public ImageRecyclerItemBinding(ConstraintLayout root, AppCompatImageView imageView, RecyclerView recyclerView, View topBar) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
