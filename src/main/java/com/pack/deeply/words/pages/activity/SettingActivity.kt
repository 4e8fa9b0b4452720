/*
 * Fills the settings page with the stored language name, the stored theme label and a
 * delete-account row shown only to logged-in users. Each row's click goes to a
 * SettingClickListener picked by index. The view model's loading LiveData shows or hides one
 * loading dialog.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui2.FunctionObserverAdapter
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import databinding.ActivitySettingBinding
import app.dialogs.LoadingDialog
import app.async.AppPrefs
import app.ui2.LoadingVisibilityObserver
import app.ui2.SettingClickListener
import app.premium.SettingViewModel

class SettingActivity : BaseActivity<ActivitySettingBinding>() {


    companion object {
        const val START_VALUE = 0
    }

    val viewModelLazy = viewModels<SettingViewModel>()
    val viewModel: SettingViewModel get() = viewModelLazy.value

    override fun createBinding() = ActivitySettingBinding.inflate(layoutInflater)

    /**
     * If no language's tag matches the stored app language, the row falls back to the generic
     * language label.
     */
    override fun initState(bundle: Bundle?) {

        // 初始化语言显示
        binding?.settingsLanguageTv?.text =
            AppPrefs.languages
                .firstOrNull { it.locale.toLanguageTag() == AppPrefs.getAppLanguage() }?.name
                ?: getString(R.string.language)

        // Any theme value other than "System" or "Light", including an unknown one, shows the
        // dark-theme label.
        binding?.settingsThemeTv?.text = when (AppPrefs.getAppThemeType()) {
            "System" -> getString(R.string.theme_system)
            "Light" -> getString(R.string.theme_light)
            else -> getString(R.string.theme_dark)
        }

        // The login flag defaults to false, so the row stays hidden when the key is absent.
        binding?.deleteAccount?.setVisibility(if (e_2.i().getBoolean("user_is_login", false)) View.VISIBLE else View.GONE)
        binding?.settingsThemeRl?.onClick(
            SettingClickListener(
                this,
                0
            )
        )

        binding?.settingsBack?.onClick(
            SettingClickListener(
                this,
                1
            )
        )
        binding?.settingsLanguageRl?.onClick(
            SettingClickListener(
                this,
                2
            )
        )
        binding?.deleteAccount?.onClick(
            SettingClickListener(
                this,
                3
            )
        )
    }

    override fun initObservers() {
        // One dialog is created per initObservers call, and the observer toggles it as loading
        // changes.
        val loadingDialog = LoadingDialog(this)
        viewModel.loading.observe(this, FunctionObserverAdapter(LoadingVisibilityObserver(loadingDialog, 9), 0))
    }

    /**
     * Only calls super, so no extra page state is saved beyond what the base class keeps.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


}
