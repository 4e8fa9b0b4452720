package app.premium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The settings screen's view model: whether the account deletion runs (SettingActivity shows its loading dialog). */
class SettingViewModel : ViewModel() {
    val loading = MutableLiveData(false)
}
