package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity;

import kotlin.Pair;

import app.billing.NetworkProbe;

/**
 * Action 0 closes the page. Any other value redeems the selected offer.
 */
public final class DiscountRedemptionClickListener implements View.OnClickListener {
    public final DiscountRedemptionActivity activity;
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
                int state = DiscountRedemptionActivity.state;
                activity.finish();
                return;
            default:
                activity = this.activity;
                Pair pair = activity.selectedOffer;
                // Without a selected offer the click does nothing and is not logged.
                if (pair != null) {
                    // The query starts before pay_click is logged. Both use the same offer pair.
                    ub.I_2.z(androidx.lifecycle.f0_2.f(activity), null, new DiscountRedemptionQueryTask(activity, pair, null), 3);
                    NetworkProbe networkProbe = new NetworkProbe();
                    networkProbe.register("pay_click", new SkuBundleFiller(pair, 0));
                    networkProbe.flushLogs();
                    return;
                }
                return;
        }
    }
}
