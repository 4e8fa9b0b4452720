/*
 * Collects an email address and a code, and drives EmailCodeViewModel by writing numeric values
 * into its state. The observer registered in initData, LoginCallback with mode 1 and a
 * SettingLanguageDialog, reacts to those values. The send button saves the trimmed input into
 * email before setting state 3, so the saved address is in place when the observer runs. The
 * confirm button sets state 2, and CodeTextWatcher watches the input field.
 */
package com.pack.deeply.words.pages2

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import callback.CodeTextWatcher
import callback.LiveDataObserverWrapper
import callback.LoginCallback
import databinding.LoginEmailBinding
import dialog.SettingLanguageDialog
import ui.ViewUtils
import viewmodel.EmailCodeViewModel

class LoginEmailActivity : BaseActivity<LoginEmailBinding>() {
    override fun createBinding(): LoginEmailBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        // id is updated before each lookup, so the exception names the first missing view. The
        // last two views are only checked for presence and are not kept in the binding.
        var id = 2131362009
        val backButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (backButton != null) {
            id = 2131362192
            val confirmButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (confirmButton != null) {
                id = 2131362197
                val input = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (input != null) {
                    id = 2131362198
                    val sendButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (sendButton != null) {
                        id = 2131362199
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            val root = view as ConstraintLayout
                            id = 2131362546
                            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                return LoginEmailBinding(root, backButton, confirmButton, input, sendButton)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    val viewModel: EmailCodeViewModel by viewModels()

    /**
     * Empty until the send button is pressed, and then overwritten by the trimmed input on each
     * press.
     */
    var email = ""

    override fun initData() {
        val dialog = SettingLanguageDialog(this)
        viewModel.state.observe(this, LiveDataObserverWrapper(LoginCallback(dialog, 1)))
    }

    override fun initView(bundle: Bundle?) {
        binding?.run {
            ViewUtils.setOnClick(backButton) {
                // return
                setResult(RESULT_OK)
                finish()
            }

            input.addTextChangedListener(CodeTextWatcher(this@LoginEmailActivity, 0))

            ViewUtils.setOnClick(confirmButton) {
                // Setting value from the main thread notifies the observer registered in initData
                // right away.
                this@LoginEmailActivity.viewModel.state.value = 2
            }

            ViewUtils.setOnClick(sendButton) {
                // 发送验证码
                email = input.text.toString().trim()
                this@LoginEmailActivity.viewModel.state.value = 3
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another screen counts again.
        Analytics.logEvent("log_email_pv", null)
    }
}
