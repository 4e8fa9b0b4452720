// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth's
// com.google.android.gms.auth.api.signin), whose account picker and Google's sign-in service are
// not here. The sign-in intent names the picker, which nothing answers here; the result intent an
// activity receives is read as the real one is: a signed-in account comes from its extras
// "idToken" and "email", and without an idToken the sign-in counts as cancelled.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** Google Sign-In's status code for a sign-in the user left. */
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(activity, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra("idToken")
        if (idToken.isNullOrBlank()) return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        return Tasks.forResult(GoogleSignInAccount(idToken, data.getStringExtra("email")))
    }
}
