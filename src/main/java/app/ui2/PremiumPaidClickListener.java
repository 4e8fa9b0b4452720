/*
 * Click handler for PremiumPaidPopupActivity: kinds 0 and 1 open the next screen, kind 2 asks the
 * billing view model to restore purchases, and kind 3 and any other kind launch the selected item.
 * Each action is delegated to the activity; this class holds no state beyond the kind and the
 * activity.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;

public final class PremiumPaidClickListener implements View.OnClickListener {
    public final int kind;
    public final PremiumPaidPopupActivity activity;

    public PremiumPaidClickListener(PremiumPaidPopupActivity premiumPaidPopupActivity, int i) {
        this.kind = i;
        this.activity = premiumPaidPopupActivity;
    }

    @Override
    public final void onClick(View it) {
        PremiumPaidPopupActivity this$0 = this.activity;
        switch (this.kind) {
            case 0: {
                this$0.openNextScreen();
                return;
            }
            case 1: {
                this$0.openNextScreen();
                return;
            }
            case 2: {
                this$0.getBillingViewModel().restorePurchases();
                return;
            }
            case 3: {
                this$0.launchSelected();
                return;
            }
            default: {
                this$0.launchSelected();
                return;
            }
        }
    }
}
