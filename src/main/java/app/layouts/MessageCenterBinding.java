/*
 * Stores the message center's root layout and a variant number, both set once by the constructor;
 * getRoot returns the stored root.
 */
package app.layouts;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The message center: only its root is kept.
 */
public final class MessageCenterBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final int variant;

    public MessageCenterBinding(ConstraintLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
