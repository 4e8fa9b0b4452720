/*
 * Handles two buttons of DiscountRedemptionActivity. Action 0 closes the page. Any other value
 * launches a DiscountRedemptionQueryTask for the activity's current product on its lifecycle scope
 * and logs a "pay_click" event carrying that product.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import kotlin.Pair;

import app.billing.NetworkProbe;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiscountRedemptionClickListener implements View.OnClickListener {
    public final DiscountRedemptionActivity activity;
    /**
     * Picks the branch in onClick. 0 closes the page, and any other value goes to the purchase
     * path.
     */
    public final int action;

    public DiscountRedemptionClickListener(DiscountRedemptionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DiscountRedemptionActivity activity;
        switch (this.action) {
            case 0:
                activity = this.activity;
                activity.finish();
                return;
            default:
                activity = this.activity;
                Pair pair = activity.curProduct;
                // With no current product, the click does nothing: no query is launched and no
                // event is logged.
                if (pair != null) {
                    // Runs in the activity's lifecycleScope, so the task is cancelled when the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiscountRedemptionQueryTask(activity, pair, null));
                    NetworkProbe networkProbe = new NetworkProbe();
                    // The product pair is also passed to the event, together with 0.
                    networkProbe.register("pay_click", new SkuBundleFiller(pair, 0));
                    networkProbe.flushLogs();
                    return;
                }
                return;
        }
    }
}
