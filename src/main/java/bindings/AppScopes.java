/*
 * Holds the invite layout's views in final fields set once by the constructor. getRoot returns
 * root, a ScrollView, whereas the other bindings in this package use a ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbase.BaseBinding;

/**
 * The invite screen: its two texts, back and the invite button.
 */
public final class AppScopes implements BaseBinding {
    public final ScrollView root;
    public final LinearLayoutCompat btSure;
    public final AppCompatImageView inviteBack;
    public final AppCompatTextView inviteContent1;
    public final AppCompatTextView inviteContent2;

    /**
     * inviteContent1 and inviteContent2 share a type, so passing them in swapped order compiles
     * and binds each name to the other view.
     */
    public AppScopes(ScrollView root, LinearLayoutCompat btSure, AppCompatImageView inviteBack, AppCompatTextView inviteContent1, AppCompatTextView inviteContent2) {
        this.root = root;
        this.btSure = btSure;
        this.inviteBack = inviteBack;
        this.inviteContent1 = inviteContent1;
        this.inviteContent2 = inviteContent2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
