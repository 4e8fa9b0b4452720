/*
 * Holds final references to a ConstraintLayout root, a back image, an empty-state container and a
 * RecyclerView, stored as given.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The notification list with its empty view.
 */
public final class NotificationBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView notificationBack;
    /**
     * A LinearLayoutCompat kept apart from the recycler, so callers can toggle the visibility of
     * each separately.
     */
    public final LinearLayoutCompat notificationEmptyView;
    public final RecyclerView notificationRecycler;

    /**
     * Each argument is stored unchecked.
     */
    public NotificationBinding(ConstraintLayout root, AppCompatImageView notificationBack, LinearLayoutCompat notificationEmptyView, RecyclerView notificationRecycler) {
        this.root = root;
        this.notificationBack = notificationBack;
        this.notificationEmptyView = notificationEmptyView;
        this.notificationRecycler = notificationRecycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
