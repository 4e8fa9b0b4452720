/*
 * Settings screen that fills its labels from LanguageManager and KeyValueStore. All four buttons
 * share SettingClickListener, told apart by index 0 to 3. initData observes the view model's
 * language value so it can show the language dialog.
 */
package com.pack.deeply.words.pages2

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import base.BaseActivity
import config.LanguageManager
import databinding.SettingBinding
import dialog.SettingLanguageDialog
import handler.DialogShowHandler
import handler.LiveDataObserverWrapper
import handler.SettingCheckedListener
import handler.SettingClickListener
import settings.SettingViewModel
import storage.KeyValueStore
import util.onClick

class SettingActivity : BaseActivity<SettingBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val viewModel by viewModels<SettingViewModel>()

    override fun inflateBinding() = SettingBinding.inflate(layoutInflater)
    override fun initData() {
        val dialog = SettingLanguageDialog(this)
        viewModel.languageLive.observe(this, LiveDataObserverWrapper(DialogShowHandler(dialog, 7), 0, false))
    }

    override fun setListeners(savedInstanceState: Bundle?) {
        // The current language is matched against each entry's locale language code. If nothing
        // matches, a fallback string resource is shown.
        binding?.languageValue?.text =
            LanguageManager.languages.find { LanguageManager.currentLanguage() == it.locale.language }?.name
                ?: getString(2131951882)
        // Only the exact strings "System" and "Light" get their own labels. Any other value falls
        // through to the third resource.
        binding?.themeValue?.text =
            when (LanguageManager.themeMode()) {
                "System" -> getString(2131952299)
                "Light" -> getString(2131952298)
                else -> getString(2131952297)
            }
        // A missing key reads as false, which hides the logout button.
        binding?.logoutButton?.isVisible =
            KeyValueStore.getDefault().getBoolean("user_is_login",false)
        binding?.languageButton?.onClick(SettingClickListener(this, 0))
        binding?.themeButton?.onClick(SettingClickListener(this, 1))
        binding?.serverButton?.onClick(SettingClickListener(this, 2))
        binding?.logoutButton?.onClick(SettingClickListener(this, 3))
        binding?.startupSwitch?.setOnCheckedChangeListener(SettingCheckedListener())
        // The listener is attached before this call, so restoring a stored true changes the switch
        // state and fires the listener.
        binding?.startupSwitch?.setChecked(KeyValueStore.getDefault().getBoolean("is_startup",false))
    }
}
