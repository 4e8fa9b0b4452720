package com.pack.deeply.words.pages.activity

import android.app.Activity
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth

/**
 * Opened by LoginActivity once the Firebase sign-in with the Google token completes: answers
 * RESULT_OK while Firebase holds a signed-in user (LoginActivity then closes), and closes.
 */
class FireBaseLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FirebaseAuth.getInstance().currentUser != null) setResult(RESULT_OK)
        finish()
    }
}
