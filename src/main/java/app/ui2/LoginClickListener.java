/*
 * Handles clicks on the login screen by kind: kind 0 starts Google sign-in, kind 1 opens the email
 * login screen, and any other kind closes the screen. For Google, the button is disabled first,
 * which blocks repeated presses. The click is then logged, and the client is signed out before a
 * LoginResultListener of kind 2 is attached to that sign-out task.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import databinding.LoginBinding;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.pack.deeply.words.pages.activity.LoginActivity;
import com.pack.deeply.words.pages.activity.LoginEmailActivity;
import analytics.Analytics;

public final class LoginClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ LoginActivity activity;

    public /* synthetic */ LoginClickListener(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                LoginBinding loginBinding = (LoginBinding) loginActivity.binding;
                if (loginBinding != null) {
                    loginBinding.loginBtGoogle.setEnabled(false);
                }
                Analytics.logEvent("log_google_click", null);
                GoogleSignInClient googleSignInClient = loginActivity.getGoogleSignInClient();
                // With no client, the activity's failure handler runs at once and no sign-out task
                // is started.
                if (googleSignInClient == null) {
                    loginActivity.onGoogleSignInFailed();
                    return;
                } else {
                    // Because the listener is bound to the activity, the Tasks API calls it only
                    // while that activity is started.
                    googleSignInClient.signOut().addOnCompleteListener(loginActivity, (OnCompleteListener) new LoginResultListener(loginActivity, 2));
                    return;
                }
            case 1:
                loginActivity.startActivity(new Intent(loginActivity, (Class<?>) LoginEmailActivity.class));
                return;
            default:
                loginActivity.finish();
                return;
        }
    }
}
