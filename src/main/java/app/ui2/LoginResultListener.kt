/*
 * Serves two LoginActivity callbacks. As an activity-result callback, result code 1007 triggers
 * authenticateWithServer(0). As a task listener, the type chosen at construction decides the work.
 * With type 1, a failed task is logged through a NetworkProbe event carrying the error code and
 * message. Any other type gets the Google sign-in intent, building the client first if needed, and
 * then launches it or reports failure.
 */
package app.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ads.AdDisplayManager
import app.billing.NetworkProbe
import app.events.LoginEvents
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pack.deeply.words.pages.activity.LoginActivity

class LoginResultListener(val activity: LoginActivity,
                          val type: Int) : ActivityResultCallback<ActivityResult>, OnCompleteListener<Any> {
    override fun onActivityResult(result: ActivityResult) {
        // Every other result code is ignored.
        if (result.resultCode == 1007) {
            activity.authenticateWithServer(0)
        }
    }

    override fun onComplete(task: Task<Any>) {
        when (type) {
            1 -> {
                // A successful task with type 1 needs no action here.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    // Stays empty when there is no exception or it is not an ApiException;
                    // otherwise it holds the status code as text.
                    var errorCode = ""
                    if (exception != null) {
                        errorCode = if (exception is ApiException) exception.statusCode.toString() else ""
                    }
                    // Falls back to a fixed message when the exception or its message is null.
                    val message = task.exception?.message ?: "Firebase authentication failed"
                    val probe = NetworkProbe()
                    probe.register("firebase_auth_failed", LoginEvents(activity, errorCode, message, 3))
                    probe.flushLogs()
                }
            }
            else -> {
                // If googleSignInClient is still null after ensureSignInClient, signInIntent is
                // null and the failure branch runs.
                if (activity.googleSignInClient == null) {
                    activity.ensureSignInClient()
                }
                val signInIntent = activity.googleSignInClient?.signInIntent
                if (signInIntent != null) {
                    // The sign-in intent goes to DispatchingAction(2, ...) inside
                    // runWithStateReset under the login_google tag.
                    AdDisplayManager.runWithStateReset("login_google") { DispatchingAction(2, activity, signInIntent).invoke() }
                } else {
                    activity.onGoogleSignInFailed()
                }
            }
        }
    }
}
