// Stand-in for Google Sign-In's GoogleSignInClient (see GoogleSignIn.kt): the intent that opens
// the account picker, and signing out, which has nothing to forget here.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val activity: Activity, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
            .setPackage(activity.packageName)
            .putExtra("requestEmail", options.requestsEmail)
            .putExtra("serverClientId", options.serverClientId)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
