/*
 * Builds the email-entry screen. createBinding inflates the layout and gathers its required
 * children into a LoginEmailBinding. initObservers links the view model's loading value to a
 * LoadingDialog. initState wires the continue, back and clear controls to LoginEmailClickListener
 * and puts an InputTextWatcher on the email field; each of these receives this activity and a
 * small integer. Every onResume logs a page-view event.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import ads.MainBinding
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import analytics.Analytics
import viewbase.BaseBinding
import app.binding.LoginEmailBinding
import app.dialogs.LoadingDialog
import app.premium.EmailCodeViewModel
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.InputTextWatcher
import app.ui2.LoadingVisibilityObserver
import app.ui2.LoginEmailClickListener
import app.ui2.ObserverAdapter
import com.pack.deeply.words.base.BaseActivity

/**
 * 载入邮箱输入界面。
 */
class LoginEmailActivity : BaseActivity<LoginEmailBinding>(), MainBinding {
    /**
     * Starts empty and is public; nothing in this class assigns it, so any other value must be set
     * by code that holds the activity.
     */
    var email: String = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The view model is built only on the first read of viewModel.value and is scoped to this
     * activity's viewModelStore, so it outlives configuration changes.
     */
    val viewModel = ViewModelLazy(
        EmailCodeViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun createBinding(): BaseBinding {
        // Looks up each required child and fails with its resource name if one is missing.
        val view = layoutInflater.inflate(LayoutRes.activity_login_email, null, false)
        // id is reassigned before each check, so when the chain stops it still holds the ID of the
        // first child that came back null, and that ID names the exception.
        var id = ViewIds.email_continue
        val emailContinue: AppCompatTextView? = b_2.m(id, view)
        if (emailContinue != null) {
            id = ViewIds.login_back
            val loginBack: AppCompatImageView? = b_2.m(id, view)
            if (loginBack != null) {
                id = ViewIds.login_edit_email
                val loginEditEmail: AppCompatEditText? = b_2.m(id, view)
                if (loginEditEmail != null) {
                    id = ViewIds.login_edite_delete
                    val loginEditeDelete: AppCompatImageView? = b_2.m(id, view)
                    if (loginEditeDelete != null) {
                        id = ViewIds.login_title
                        // The title must be present, but it is not passed to the binding.
                        if (b_2.m<AppCompatTextView>(id, view) != null) {
                            // The cast comes only after the first four children are found; a root
                            // that is not a ConstraintLayout throws ClassCastException here
                            // instead of the missing-view error.
                            val root = view as ConstraintLayout
                            id = ViewIds.view_bg
                            val viewBg: View? = b_2.m(id, view)
                            if (viewBg != null) {
                                return LoginEmailBinding(
                                    root,
                                    emailContinue,
                                    loginBack,
                                    loginEditEmail,
                                    loginEditeDelete,
                                    viewBg
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if login_back is missing, id still equals ViewIds.login_back, and
        // getResourceName turns it into its full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        val loadingDialog =
            LoadingDialog(this@LoginEmailActivity)
        // Observed with this activity as lifecycle owner, so changes are delivered only while it
        // is at least started, and observation ends when it is destroyed.
        viewModel.value.loading.observe(
            this@LoginEmailActivity,
            ObserverAdapter(LoadingVisibilityObserver(loadingDialog, 1), 0.toByte())
        )
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Each binding?.let block skips its wiring without notice when binding is null. The
        // listener index differs per control: 0 for continue, 1 for back, 2 for clear.
        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.emailContinue,
                LoginEmailClickListener(this, 0)
            )
        }
        binding?.let {
            // The watcher is added, not set, so any watcher already attached to the field keeps
            // running alongside it.
            it.loginEditEmail.addTextChangedListener(
                InputTextWatcher(
                    this,
                    1
                )
            )
        }
        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.loginBack,
                LoginEmailClickListener(this, 1)
            )
        }
        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.loginEditeDelete,
                LoginEmailClickListener(this, 2)
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from another screen, not only on first
        // display.
        Analytics.logEvent("log_email_pv", null)
    }
}
