/*
 * Holds final references to a ConstraintLayout root and five child views, stored as passed to the
 * constructor.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The e-mail login screen: address field, its clear button and continue.
 */
public final class LoginEmailBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView emailContinue;
    public final AppCompatImageView loginBack;
    /**
     * The only editable view in this binding.
     */
    public final AppCompatEditText loginEditEmail;
    public final AppCompatImageView loginEditeDelete;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View viewBg;

    /**
     * No checks: each argument becomes its field as given, and both image views share one type, so
     * their order matters.
     */
    public LoginEmailBinding(ConstraintLayout root, AppCompatTextView emailContinue, AppCompatImageView loginBack, AppCompatEditText loginEditEmail, AppCompatImageView loginEditeDelete, View viewBg) {
        this.root = root;
        this.emailContinue = emailContinue;
        this.loginBack = loginBack;
        this.loginEditEmail = loginEditEmail;
        this.loginEditeDelete = loginEditeDelete;
        this.viewBg = viewBg;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
