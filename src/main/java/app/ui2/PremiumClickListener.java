/*
 * One click listener for several controls of PremiumActivity2, selected by action. 0 opens
 * PrivacyPolicyActivity with "type" set to "terms". 1 opens it with "privacy_policy". 2 starts a
 * purchase through PayWallViewModel. Any other value finishes the activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.PremiumActivity2;
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity;
import app.dispatch.DispatchingLambda;
import subscription.vip.PayWallViewModel;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumActivity2 activity;
    /**
     * The switch places default before case 0. Label order has no effect in Java, so 0 still opens
     * the terms page.
     */
    public final int action;

    public PremiumClickListener(PremiumActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity2 activity2;
        Intent intent;
        switch (this.action) {
            case 1:
                activity2 = this.activity;
                intent = new Intent(activity2, PrivacyPolicyActivity.class);
                // Same target activity as case 0; only the "type" extra differs.
                intent.putExtra("type", "privacy_policy");
                activity2.startActivity(intent);
                return;
            case 2:
                // The view model comes from invoking a DispatchingLambda built with the activity
                // and 12, cast to PayWallViewModel. purchase receives the product, a mode, the
                // source "Premium" and the premium type.
                activity2 = this.activity;
                // Purchase the selected product, one unit when nothing is selected
                ((PayWallViewModel) new DispatchingLambda(activity2, 12).invoke()).purchase(
                        activity2.getProduct(),
                        (activity2.getBottomPanel() != null ? activity2.getBottomPanel().mode : 1),
                        "Premium",
                        activity2.getPremiumType()
                );
                return;
            default:
                activity2 = this.activity;
                activity2.finish();
                return;
            case 0:
                activity2 = this.activity;
                intent = new Intent(activity2, PrivacyPolicyActivity.class);
                // Terms page: same activity as case 1, but with the "terms" value.
                intent.putExtra("type", "terms");
                activity2.startActivity(intent);
                return;
        }
    }
}
