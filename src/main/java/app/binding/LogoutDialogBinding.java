/*
 * Holds final references to a ConstraintLayout root and three text views, stored as passed in.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The log-out dialog: title, cancel and log out.
 */
public final class LogoutDialogBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView cancel;
    public final AppCompatTextView dialogTitle;
    public final AppCompatTextView logout;

    /**
     * All three text parameters share a type, so swapping cancel and logout would compile and
     * silently cross them.
     */
    public LogoutDialogBinding(ConstraintLayout root, AppCompatTextView cancel, AppCompatTextView dialogTitle, AppCompatTextView logout) {
        this.root = root;
        this.cancel = cancel;
        this.dialogTitle = dialogTitle;
        this.logout = logout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
