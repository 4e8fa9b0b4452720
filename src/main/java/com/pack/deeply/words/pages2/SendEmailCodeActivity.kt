/*
 * Email code screen that drives a one-second countdown and a code submission. initData observes
 * the countdown and the view model's code result. setListeners reads the email, starts the timer
 * and wires the buttons and the input. submitCode forwards the email and code to the view model
 * together with its success, replacement and error callbacks.
 */
package com.pack.deeply.words.pages2

import action.CodeReplacer
import analytics.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import callback.SuccessCallback
import databinding.SendEmailCodeBinding
import dialog.SettingLanguageDialog
import emailcode.EmailCodeViewModel
import handler.CodeErrorHandler
import handler.CodeTextWatcher
import handler.DialogShowHandler
import handler.EmailCodeClickListener
import handler.LiveDataObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.onClick

class SendEmailCodeActivity : BaseActivity<SendEmailCodeBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }
    val countdown = MutableLiveData<Int>()
    val viewModel by viewModels<EmailCodeViewModel>()

    override fun inflateBinding() = SendEmailCodeBinding.inflate(layoutInflater)
    override fun initData() {
        countdown.observe(this, LiveDataObserver(CodeErrorHandler(this, 0), 1))
        val dialog = SettingLanguageDialog(this)
        viewModel.codeResult.observe(this, LiveDataObserver(DialogShowHandler(dialog, 6), 1))
    }

    override fun setListeners(savedInstanceState: Bundle?) {
        // A missing "email" extra becomes an empty string, so later calls never receive null.
        val email = intent.getStringExtra("email") ?: ""
        // Counts the resend timer down from 60 seconds
        var time = 60
        // lifecycleScope cancels this loop when the activity is destroyed. Starting from 60, it
        // posts 59, 58 and so on down to 0, one value per second, which makes 60 updates in total.
        // The loop starts again each time setListeners runs.
        lifecycleScope.launch {
            while (isActive && time > 0) {
                delay(1000)
                time -= 1
                countdown.value = time
            }
        }

        // The send and submit listeners use the same class, told apart only by argument order:
        // (email, activity) here, and (activity, email) on the next line.
        binding?.sendCodeButton?.onClick(EmailCodeClickListener(email, this))
        binding?.submitButton?.onClick(EmailCodeClickListener(this, email))
        binding?.codeInput?.addTextChangedListener(CodeTextWatcher(this, 1))

        binding?.clearButton?.onClick {
            binding?.codeInput?.setText("")

        }
        binding?.backButton?.onClick {
            finish()
        }


    }
    fun submitCode(auth: Int, email: String, code: String) {
        viewModel.submitCode(
            auth,
            email,
            code,
            SuccessCallback(this, 8),
            CodeReplacer(this, email, code, 3),
            CodeErrorHandler(this, 1)
        )
    }

    /**
     * The page view is logged on every resume, not just once at creation.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackPage("log_emailcode_pv", null)
    }
}
