/*
 * Bundles an AppCompatImageView and a RecyclerView under a ConstraintLayout root, all given by the
 * caller. getRoot returns the root so BaseBinding code can attach the layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

public final class ImageListBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final RecyclerView listView;

    public ImageListBinding(ConstraintLayout root, AppCompatImageView imageView, RecyclerView listView) {
        this.root = root;
        this.imageView = imageView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
