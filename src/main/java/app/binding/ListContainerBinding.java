/*
 * Holds a LinearLayoutCompat container and a RecyclerView, both stored unchecked from the
 * constructor; getRoot returns the container.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

public final class ListContainerBinding implements BaseBinding {
    public final LinearLayoutCompat containerLayout;
    public final RecyclerView listView;
    
    public ListContainerBinding(final LinearLayoutCompat containerLayout, final RecyclerView listView) {
        this.containerLayout = containerLayout;
        this.listView = listView;
    }
    
    @Override
    public View getRoot() {
        return this.containerLayout;
    }
}
