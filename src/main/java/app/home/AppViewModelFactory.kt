/*
 * Supplies view models to the lifecycle library by always returning an AppSettingsViewModel built
 * on the application context.
 */
package app.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.premium.AppSettingsViewModel

class AppViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val applicationContext = context.applicationContext
        // The requested class is never checked, so any request yields an AppSettingsViewModel.
        return AppSettingsViewModel(applicationContext) as T
    }

    /**
     * Ignores the extras and delegates, so both creation paths give the same result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
