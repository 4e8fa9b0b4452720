/*
 * Offers two sign-in routes: Google and email. The Google route opens the Google sign-in screen,
 * reads the account in onActivityResult, signs in to Firebase with the account's ID token and then
 * passes the account to EmailCodeViewModel.requestLogin. The email route opens LoginEmailActivity.
 * The view model's state is observed through LoginCallback with a SettingLanguageDialog.
 * firebaseAuth is assigned in onStart and googleSignInClient in initData, and both must be set
 * before a sign-in result arrives.
 */
package com.pack.deeply.words.pages2

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import callback.LiveDataObserverWrapper
import callback.LoginCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import databinding.LoginBinding
import dialog.SettingLanguageDialog
import kotlinx.coroutines.launch
import ui.ViewUtils
import viewmodel.EmailCodeViewModel

class LoginActivity : BaseActivity<LoginBinding>() {

    override fun createBinding(): LoginBinding {
        val view = layoutInflater.inflate(2131558432, null, false)
        // id is updated before each lookup, so the exception names the first view that is missing.
        // The fourth view is only checked for presence and is not kept in the binding.
        var id = 2131362192
        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (logo != null) {
            id = 2131362193
            val googleButton = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
            if (googleButton != null) {
                id = 2131362194
                val emailButton = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                if (emailButton != null) {
                    id = 2131362199
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                        return LoginBinding(view as ConstraintLayout, logo, googleButton, emailButton)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    var googleSignInClient: GoogleSignInClient? = null
    var firebaseAuth: FirebaseAuth? = null

    /**
     * Matches the Google sign-in result in onActivityResult against other activity results.
     */
    val requestCode = 1002
    val viewModel: EmailCodeViewModel by viewModels()

    override fun initData() {
        initGoogleClient()
        val dialog = SettingLanguageDialog(this)
        viewModel.state.observe(this, LiveDataObserverWrapper(LoginCallback(dialog, 0)))
    }

    override fun initView(bundle: Bundle?) {
        binding?.run {
            ViewUtils.setOnClick(googleButton) {
                // use google account login
                emailButton.isEnabled = false
                val signInIntent = googleSignInClient?.signInIntent
                if (signInIntent != null) {
                    // 打开 Google 登录界面
                    startActivityForResult(signInIntent, requestCode)
                } else {
                    Toast.makeText(this@LoginActivity, "Google client not initialized", Toast.LENGTH_SHORT).show()
                }
            }
            ViewUtils.setOnClick(logo) {
                // return
                setResult(RESULT_OK)
                finish()
            }
            ViewUtils.setOnClick(emailButton) {
               // use email login
                startActivity(Intent(this@LoginActivity, LoginEmailActivity::class.java))
            }
        }
    }

    /**
     * Hands the account to requestLogin together with three callbacks. On success the activity
     * finishes with RESULT_OK. On error a toast shows the message. On replace, the same account is
     * sent again with requestId 1 instead of 0.
     */
    fun signInWithGoogleAccount(account: GoogleSignInAccount, requestId: Int) {
        val viewModel = viewModel
        val success = {
            setResult(RESULT_OK)
            finish()
        }
        val replace = {
            signInWithGoogleAccount(account, 1)
        }
        val error = { message: String ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.viewModelScope.launch {
            viewModel.requestLogin(account, requestId, replace, error, success)
        }
    }

    fun initGoogleClient() {
        // The client is built once and reused on later calls.
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
            googleSignInClient = GoogleSignIn.getClient(this, gso)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result carrying the request code used for the Google sign-in intent is handled
        // here.
        if (requestCode == this.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google sign-in was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!

                val idToken = account.idToken
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                // If firebaseAuth is still null, the ?. chain skips the call and
                // signInWithGoogleAccount is never reached. Otherwise the listener runs when the
                // Firebase task completes, whether it succeeded or not.
                firebaseAuth?.signInWithCredential(credential)?.addOnCompleteListener(this) {
                    signInWithGoogleAccount(account, 0)
                }
            } catch (e: ApiException) {
                Toast.makeText(this, "Google sign-in failed: ${e.message}", Toast.LENGTH_SHORT).show()
                binding?.emailButton?.isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("log_pv", null)
    }

    override fun onStart() {
        super.onStart()
        firebaseAuth = FirebaseAuth.getInstance()
    }
}
