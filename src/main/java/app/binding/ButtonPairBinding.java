/*
 * Holds views of one layout that were found elsewhere: a ConstraintLayout root and two
 * AppCompatTextViews, positive and negative. getRoot returns root, so code typed against
 * BaseBinding can show the layout without knowing its fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

public final class ButtonPairBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView positiveButton;
    public final AppCompatTextView negativeButton;

    public ButtonPairBinding(ConstraintLayout root, AppCompatTextView positiveButton, AppCompatTextView negativeButton) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
