/*
 * Runs the email verification code screen: the email arrives as an intent extra, a 60-second
 * resend countdown starts at once, and the user types a code, asks for a resend or continues. Text
 * input and clicks go to InputTextWatcher and SendEmailClickListener instances keyed by small
 * integers. sendVerificationCode hands the email, request id and code to VerifyCodeCoroutine in
 * the ViewModel's scope together with four callbacks built from this activity. codeLiveData and
 * the ViewModel's loading state are observed with this activity as lifecycle owner, the latter
 * toggling one shared LoadingDialog.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import ads.MainBinding
import analytics.Analytics
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.support.v4.media.session.b_2
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.async.ActionInvoker
import app.async.SwitchLambda
import app.binding.SendEmailCodeBinding
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.launch
import app.dialogs.LoadingDialog
import app.dispatch.DispatchingLambda
import fonts.FontLoader
import kotlin.jvm.internal.Ref
import app.premium.EmailCodeViewModel
import premium.VerifyCodeCoroutine
import app.resources.FontResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.DelegatingCallback
import app.ui2.FunctionObserverAdapter
import app.ui2.InputTextWatcher
import app.ui2.LoadingVisibilityObserver
import app.ui2.ResendCodeCoroutine
import app.ui2.SendEmailCallback
import app.ui2.SendEmailClickListener
import viewbase.BaseBinding

class SendEmailCodeActivity : BaseActivity<SendEmailCodeBinding>(), MainBinding {
    // 初始化 ViewModel
    val viewModel by viewModels<EmailCodeViewModel>()
    /**
     * Observed in initObservers; each posted value goes to a SendEmailCallback keyed 2.
     */
    val codeLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Defaults to empty when the intent has no email extra, so downstream calls may receive an
     * empty string.
     */
    var email = ""
    var code = ""

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; results go to a DelegatingCallback keyed 2.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DelegatingCallback(this, 2))

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_send_email_code, null, false)
        // id follows the view being checked so that a missing required view is named in the
        // exception below; login_content, login_title and tv_line are required but not kept in
        // SendEmailCodeBinding.
        var id = ViewIds.login_back
        val loginBack = b_2.m(id, view) as AppCompatImageView?
        if (loginBack != null) {
            id = ViewIds.login_content
            if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                id = ViewIds.login_edit_code
                val editCode = b_2.m(id, view) as AppCompatEditText?
                if (editCode != null) {
                    id = ViewIds.login_edite_delete
                    val editDelete = b_2.m(id, view) as AppCompatImageView?
                    if (editDelete != null) {
                        id = ViewIds.login_title
                        if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                            val root = view as ConstraintLayout
                            id = ViewIds.send_code
                            val sendCode = b_2.m(id, view) as AppCompatTextView?
                            if (sendCode != null) {
                                id = ViewIds.send_code_continue
                                val sendCodeContinue = b_2.m(id, view) as AppCompatTextView?
                                if (sendCodeContinue != null) {
                                    id = ViewIds.tv_line
                                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                                        id = ViewIds.view_bg
                                        val viewBg = b_2.m<View>(id, view)
                                        if (viewBg != null) {
                                            return SendEmailCodeBinding(
                                                viewBg, editCode, loginBack, editDelete, sendCode,
                                                sendCodeContinue, root
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        codeLiveData.observe(this, FunctionObserverAdapter(SendEmailCallback(this, 2), 1))

        // A single dialog instance is created here and reused for every loading change.
        val dialog = LoadingDialog(this)
        viewModel.loading.observe(
            this,
            FunctionObserverAdapter(LoadingVisibilityObserver(dialog, 8), 1)
        )
    }

    override fun initState(data: Bundle?) {

        email = intent.getStringExtra("email") ?: ""

        // Starting here disables the resend control from the moment the screen opens.
        startCountdown()

        binding?.run {
            BottomDialog.setDebouncedClickListener(sendCode, SendEmailClickListener(this@SendEmailCodeActivity, 1))
            BottomDialog.setDebouncedClickListener(sendCodeContinue, SendEmailClickListener(this@SendEmailCodeActivity, 2))
            editCode.run {
                addTextChangedListener(InputTextWatcher(this@SendEmailCodeActivity, 2))
            }
            BottomDialog.setDebouncedClickListener(editDelete, SendEmailClickListener(this@SendEmailCodeActivity, 3))
        }
        binding?.let { BottomDialog.setDebouncedClickListener(it.loginBack, SendEmailClickListener(this@SendEmailCodeActivity, DEFAULT_FLAG)) }
    }

    /**
     * Builds a fresh set of callbacks for each call and launches the request in viewModelScope, so
     * it outlives a configuration change of this activity but is cancelled when the ViewModel is
     * cleared.
     */
    fun sendVerificationCode(requestId: Int, email: String, code: String) {
        val model = viewModel
        // 只在验证成功后执行
        val success = DispatchingLambda(this, 16)
        val replace = ActionInvoker(this, email, code, 3)
        val removeDevice = SendEmailCallback(this, 1)
        val error = SwitchLambda(this, 5)
        model.viewModelScope.launch(
            block = VerifyCodeCoroutine(model, email, requestId, code, replace, removeDevice, error, success, null)
        )
    }

    fun startCountdown() {
        // Makes the resend control non-clickable and switches it to the regular font before the
        // countdown starts.
        binding?.sendCode?.isClickable = false
        val typeface: Typeface = FontLoader.loadFont(
            FontResources.montserrat_regular, this@SendEmailCodeActivity
        )
        binding?.sendCode?.typeface = typeface
        // The counter sits in an IntRef so this method and the coroutine share one mutable value,
        // starting at 60; the job runs in lifecycleScope, which cancels it when this activity is
        // destroyed.
        val remainingSeconds = Ref.IntRef()
        remainingSeconds.element = 60
        lifecycleScope.launch(block = ResendCodeCoroutine(null, this, remainingSeconds))
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume, so the page-view event fires again each time the screen returns to
        // the foreground.
        Analytics.logEvent("log_emailcode_pv", null)
    }

}
