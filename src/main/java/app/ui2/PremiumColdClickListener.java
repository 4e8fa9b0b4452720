/*
 * Click handler shared by the buttons of the cold premium page, with which choosing the action.
 * Values 0 and 1 go to the main screen. Value 2 logs a restore event and launches
 * PremiumRestoreTask. Values 3 and 4 open the privacy policy and login pages. Any other value
 * starts a purchase for the selected pair. Coroutines are launched on the activity's lifecycle
 * scope with an empty context and the default start.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.LoginActivity;
import com.pack.deeply.words.pages.activity.PremiumColdActivity;
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity;

import app.billing.NetworkProbe;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PremiumColdClickListener implements View.OnClickListener {
    // Selects which button of the page this listener handles
    public final int which;
    public final PremiumColdActivity $this_runOnUiThread;

    public PremiumColdClickListener(PremiumColdActivity premiumColdActivity, int which) {
        this.which = which;
        this.$this_runOnUiThread = premiumColdActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        switch (this.which) {
            case 0:
                premiumColdActivity.goToMain();
                return;
            case 1:
                premiumColdActivity.goToMain();
                return;
            case 2: {
                NetworkProbe probe = new NetworkProbe();
                // Registering and flushing the ua_paid_restore event both happen before the
                // restore task is launched.
                probe.register("ua_paid_restore", new EventBundleLambda(9));
                probe.flushLogs();
                // A lifecycle-scope coroutine is cancelled when the activity is destroyed, so the
                // restore does not outlive the page.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(premiumColdActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumRestoreTask(premiumColdActivity, null));
                return;
            }
            case 3:
                premiumColdActivity.startActivity(new Intent(premiumColdActivity, PrivacyPolicyActivity.class));
                return;
            case 4:
                premiumColdActivity.startActivity(new Intent(premiumColdActivity, LoginActivity.class));
                return;
            default: {
                // With no selected pair the click does nothing: no purchase task starts and no
                // pay_click event is logged.
                Pair pair = premiumColdActivity.getSelectedPair();
                if (pair != null) {
                    // The purchase coroutine is launched first and pay_click is logged after it,
                    // using the same pair.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(premiumColdActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumColdPurchaseTask(premiumColdActivity, pair, null));
                    NetworkProbe probe = new NetworkProbe();
                    probe.register("pay_click", new SkuBundleFiller(pair, 6));
                    probe.flushLogs();
                }
                return;
            }
        }
    }
}
