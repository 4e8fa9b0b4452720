/*
 * Holds the login screen's views in final fields that the constructor fills once. getRoot returns
 * the ConstraintLayout so the screen can be set as content.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The login screen: back button and the e-mail and Google sign-in buttons.
 */
public final class LoginBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView loginBack;
    public final LinearLayoutCompat loginBtEmail;
    public final LinearLayoutCompat loginBtGoogle;

    /**
     * Stores the given views as they are, without null checks, so whoever builds this must pass
     * views from one inflated layout.
     */
    public LoginBinding(ConstraintLayout root, AppCompatImageView loginBack, LinearLayoutCompat loginBtEmail, LinearLayoutCompat loginBtGoogle) {
        this.root = root;
        this.loginBack = loginBack;
        this.loginBtEmail = loginBtEmail;
        this.loginBtGoogle = loginBtGoogle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
