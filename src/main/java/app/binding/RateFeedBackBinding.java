/*
 * Holds the rating feedback screen's ScrollView root and its four child views as final fields,
 * filled once by the constructor; getRoot returns the root for BaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The rating feedback screen: reasons list, comment field and submit.
 */
public final class RateFeedBackBinding implements BaseBinding {
    public final ScrollView root;
    public final AppCompatImageView feedBack;
    /**
     * feedComments is a plain EditText, while feedSubmit is an AppCompatTextView; the typed
     * comment text is read through this field.
     */
    public final EditText feedComments;
    public final AppCompatTextView feedSubmit;
    public final RecyclerView recycler;

    public RateFeedBackBinding(ScrollView root, AppCompatImageView feedBack, EditText feedComments, AppCompatTextView feedSubmit, RecyclerView recycler) {
        this.root = root;
        this.feedBack = feedBack;
        this.feedComments = feedComments;
        this.feedSubmit = feedSubmit;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
