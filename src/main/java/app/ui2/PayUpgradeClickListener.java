/*
 * Handles clicks on the pay-upgrade screen by kind: kind 0 opens the main screen and then finishes
 * this one, and any other kind starts a purchase. The purchase reads the view model, the selected
 * product and the bottom panel's mode from the activity at click time. It passes the source label
 * payUpgrade twice.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.MainActivity;
import com.pack.deeply.words.pages.activity.PayUpgradeActivity;
import com.pack.deeply.words.pages.bean.ProductInfoItem;
import app.vpn.BottomPanelController;
import subscription.vip.PayWallViewModel;

public final class PayUpgradeClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PayUpgradeActivity activity;

    public /* synthetic */ PayUpgradeClickListener(PayUpgradeActivity payUpgradeActivity, int i) {
        this.kind = i;
        this.activity = payUpgradeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count;
        int i = this.kind;
        PayUpgradeActivity payUpgradeActivity = this.activity;
        switch (i) {
            case 0:
                int mainIndex = PayUpgradeActivity.defaultIndex;
                payUpgradeActivity.getClass();
                payUpgradeActivity.startActivity(new Intent(payUpgradeActivity, (Class<?>) MainActivity.class));
                // Finishing after startActivity keeps this screen out of the back stack once the
                // main screen is open.
                payUpgradeActivity.finish();
                return;
            default:
                PayWallViewModel payWallViewModel = (PayWallViewModel) payUpgradeActivity.getLazyDialog().getValue();
                ProductInfoItem selectedProduct = payUpgradeActivity.getSelectedProduct();
                BottomPanelController bottomPanelController = payUpgradeActivity.getBottomPanel();
                // The pay way comes from the bottom panel; with no panel it is 1.
                if (bottomPanelController != null) {
                    count = bottomPanelController.mode;
                } else {
                    count = 1;
                }
                // The selected product is passed as it is, with no null check here.
                payWallViewModel.purchase(selectedProduct, count, "payUpgrade", "payUpgrade");
                return;
        }
    }
}
