package app.home

import android.widget.Toast
import app.telsalia.AppUtils
import app.resources.StringResourceIds

/** The billing order could not be created: a short "purchase failed, try it again" toast. */
internal class RetryCoroutine(private val fragment: PremiumFragment2) {
    suspend fun invoke() {
        val context = fragment.requireContext()
        AppUtils.showToast(context, Toast.LENGTH_SHORT, context.getString(StringResourceIds.purchase_failed_try_it_again))
    }
}
