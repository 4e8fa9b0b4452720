/*
 * Holds the e-mail code screen's views as final fields set once by the constructor, and getRoot
 * returns the ConstraintLayout root for BaseBinding. The class has no lookup of its own, so
 * callers must pass every view in the constructor's order.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The e-mail code screen: code field, its clear button, send and continue.
 */
public final class SendEmailCodeBinding implements BaseBinding {
    /**
     * viewBg is a separate View from root, and getRoot returns root, never viewBg.
     */
    public final View viewBg;
    public final AppCompatEditText editCode;
    public final AppCompatImageView loginBack;
    public final AppCompatImageView editDelete;
    public final AppCompatTextView sendCode;
    public final AppCompatTextView sendCodeContinue;
    public final ConstraintLayout root;

    /**
     * Unlike the other bindings here, root is the last argument, not the first, so a caller
     * passing the root first by habit binds the wrong views or fails to compile.
     */
    public SendEmailCodeBinding(View viewBg, AppCompatEditText editCode, AppCompatImageView loginBack, AppCompatImageView editDelete, AppCompatTextView sendCode, AppCompatTextView sendCodeContinue, ConstraintLayout root) {
        this.root = root;
        this.viewBg = viewBg;
        this.editCode = editCode;
        this.loginBack = loginBack;
        this.editDelete = editDelete;
        this.sendCode = sendCode;
        this.sendCodeContinue = sendCodeContinue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
