/*
 * Handles three kinds of clicks on the premium fragment. Kinds 0 and 1 open PrivacyPolicyActivity
 * with type terms or privacy_policy. Any other kind starts a purchase of the fragment's selected
 * product, tagged with the Premium Tab source.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import subscription.vip.PayWallViewModel
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity

class PolicyClickListener(
    private val owner: PremiumFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(
                    owner.requireActivity(),
                    PrivacyPolicyActivity::class.java
                )
                intent.putExtra("type", "terms")
                owner.startActivity(intent)
            }
            1 -> {
                val intent = Intent(
                    owner.requireActivity(),
                    PrivacyPolicyActivity::class.java
                )
                intent.putExtra("type", "privacy_policy")
                owner.startActivity(intent)
            }
            else -> {
                val premiumFragment = owner
                val activity = premiumFragment.requireActivity()
                val provider = premiumFragment.lifecycleScope
                // A new PayWallViewModel is built on each click, bound to the activity and the
                // fragment's lifecycle scope.
                val payWallViewModel = PayWallViewModel(activity, provider)
                val product = premiumFragment.product
                val loader = premiumFragment.loader
                // Falls back to mode 1 when no loader is set.
                val mode = loader?.mode ?: 1
                payWallViewModel.startPurchase(product, mode, "Premium Tab", "Premium Tab")
            }
        }
    }
}
