/*
 * Holds final references to a ConstraintLayout root, a back image, a RecyclerView and a title text
 * view, stored as given.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The devices screen: title, back button and the device list.
 */
public final class MyDevicesBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView devicesBack;
    /**
     * A RecyclerView shows nothing until a caller sets its layout manager and adapter; this
     * binding sets neither.
     */
    public final RecyclerView devicesRecycler;
    public final AppCompatTextView devicesTitle;

    /**
     * Each argument becomes its field as given, with no checks.
     */
    public MyDevicesBinding(ConstraintLayout root, AppCompatImageView devicesBack, RecyclerView devicesRecycler, AppCompatTextView devicesTitle) {
        this.root = root;
        this.devicesBack = devicesBack;
        this.devicesRecycler = devicesRecycler;
        this.devicesTitle = devicesTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
