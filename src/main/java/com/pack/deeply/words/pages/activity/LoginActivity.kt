/*
 * Offers email and Google sign-in, and returns RESULT_OK to its caller once either path completes.
 * The email screen and the post-Firebase screen are both launched through startForResult, whose
 * RESULT_OK handler passes the result on and finishes. Google sign-in comes back through
 * onActivityResult with an ID token, which goes both to the server through EmailCodeViewModel and
 * to FirebaseAuth. The view model's loading flag drives a LoadingDialog.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.billing.NetworkProbe
import ad.AdCallback
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import databinding.LoginBinding
import app.dialogs.LoadingDialog
import report.customReportAction
import app.ads.SimpleEventBundleBuilder
import app.premium.EmailCodeViewModel

class LoginActivity : BaseActivity<LoginBinding>(), AdCallback {
    
    val signInRequestCode = 1002
    /**
     * Set from the Google account in onActivityResult, and empty when the account has no token.
     * The retries in authenticateWithServer reuse it.
     */
    var idToken: String = ""
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Obtained in onStart. While it is null, the safe call skips the Firebase sign-in in
     * onActivityResult.
     */
    private var firebaseAuth: FirebaseAuth? = null
    private val viewModel: EmailCodeViewModel by viewModels()
    // 统一的结果处理
    val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Registered in a property initializer, so registration happens before the activity
            // starts, as the Activity Result API requires. Any result other than RESULT_OK leaves
            // this screen open.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Looks up the four views in order with b_2.m; the title is only checked for presence. id
     * holds the most recent lookup, so the exception names the first missing view.
     */
    override fun createBinding(): LoginBinding {
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        var id = R.id.login_back
        val loginBack = b_2.m(id, view) as AppCompatImageView?
        if (loginBack != null) {
            id = R.id.login_bt_email
            val loginBtEmail = b_2.m(id, view) as LinearLayoutCompat?
            if (loginBtEmail != null) {
                id = R.id.login_bt_google
                val loginBtGoogle = b_2.m(id, view) as LinearLayoutCompat?
                if (loginBtGoogle != null) {
                    id = R.id.login_title
                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                        val root = view as ConstraintLayout
                        return LoginBinding(root, loginBack, loginBtEmail, loginBtGoogle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        ensureSignInClient()
        // One dialog serves the whole activity. The observer shows it only when it is hidden and
        // dismisses it only when it is showing, so a repeated value does nothing.
        val loading = LoadingDialog(this)
        viewModel.loading.observe(this, Observer { flag -> 
            if (flag) {
                if (!loading.isShowing) loading.show()
            } else {
                if (loading.isShowing) loading.dismiss()
            }
        })
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.loginBtEmail?.onClick { startForResult.launch(Intent(this@LoginActivity, LoginEmailActivity::class.java)) }
        binding?.loginBtGoogle?.onClick {
            // Disabled before launch so that a second tap cannot start another sign-in.
            // onGoogleSignInFailed and both failure branches in onActivityResult enable it again.
            binding?.loginBtGoogle?.isEnabled = false
            googleSignInClient?.let { startActivityForResult(it.signInIntent, signInRequestCode) }
        }
        binding?.loginBack?.onClick { finish() }
    }

    override fun onStart() {
        super.onStart()
        firebaseAuth = FirebaseAuth.getInstance()
    }

    override fun onResume() {
        super.onResume()
        customReportAction("log_pv", null)
    }

    /**
     * Sends idToken with the given loginType. The first attempt uses 0; a replace callback retries
     * with 1 and a removeDevice callback with 2, each calling this method again with the same
     * token. Success returns RESULT_OK and finishes, and error goes to onGoogleSignInFailed.
     */
    fun authenticateWithServer(status: Int) {
        viewModel.authenticateWithServer(
            tk = idToken,
            loginType = status,
            success = {
                setResult(RESULT_OK)
                finish()
            },
            replace = { authenticateWithServer(1) },
            removeDevice = { authenticateWithServer(2) },
            error = { onGoogleSignInFailed() }
        )
    }

    fun ensureSignInClient() {
        // Built once, asking for email and an ID token, and reused on later taps.
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
            googleSignInClient = GoogleSignIn.getClient(this, gso)
        }
    }

    /**
     * Failure path for server errors: it re-enables the Google button, shows the failure toast and
     * logs log_failed with the reason not login.
     */
    fun onGoogleSignInFailed() {
        binding?.loginBtGoogle?.isEnabled = true
        Toast.makeText(this, getString(R.string.google_login_failed), Toast.LENGTH_SHORT).show()
        val failEvent = NetworkProbe()
        failEvent.register("log_failed", SimpleEventBundleBuilder("reason", "not login"))
        failEvent.flushLogs()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes only reach super.
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in fails, and the catch below
                // handles it.
                val account = task.getResult(ApiException::class.java)
                idToken = account.idToken ?: ""
                // A blank token counts as a failure: the same toast, a log_failed event with the
                // reason empty token, and the button enabled again.
                if (idToken.isBlank()) {
                    Toast.makeText(this, getString(R.string.google_login_failed), Toast.LENGTH_SHORT).show()
                    val failEvent = NetworkProbe()
                    failEvent.register("log_failed", SimpleEventBundleBuilder("reason", "empty token"))
                    failEvent.flushLogs()
                    binding?.loginBtGoogle?.isEnabled = true
                } else {
                    // Server authentication and Firebase sign-in both start with the same token.
                    // The Firebase listener opens FireBaseLoginActivity only when sign-in
                    // succeeded and this screen is not already finishing.
                    authenticateWithServer(0)
                    val token = idToken
                    if (token.isNotBlank()) {
                        val credential = GoogleAuthProvider.getCredential(token, null)
                        // Passing this activity scopes the listener to it, so the Task API removes
                        // the listener when the activity stops.
                        firebaseAuth?.signInWithCredential(credential)?.addOnCompleteListener(this) { firebaseTask ->
                            if (firebaseTask.isSuccessful && !isFinishing) {
                                startForResult.launch(Intent(this, FireBaseLoginActivity::class.java))
                            }
                        }
                    }
                }
            } catch (e: ApiException) {
                Toast.makeText(this, getString(R.string.google_login_failed), Toast.LENGTH_SHORT).show()
                val failEvent = NetworkProbe()
                // The logged reason includes the exception message.
                failEvent.register("log_failed", SimpleEventBundleBuilder("reason", "Google登录失败: ${e.message}"))
                failEvent.flushLogs()
                binding?.loginBtGoogle?.isEnabled = true
            }
        }
    }

    
}
