/*
 * Click handler for PayWallTrailActivity with two actions chosen by kind. Kind 0 starts a purchase
 * of the selected item through the activity's PayWallViewModel. Every other kind opens
 * MainActivity and finishes the trial paywall.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.MainActivity;
import com.pack.deeply.words.pages.activity.PayWallTrailActivity;
import com.pack.deeply.words.pages.bean.ProductInfoItem;

import app.vpn.BottomPanelController;
import subscription.vip.PayWallViewModel;

public final class PayWallTrailClickListener implements View.OnClickListener {
    public final int kind;
    public final PayWallTrailActivity activity;

    public PayWallTrailClickListener(PayWallTrailActivity payWallTrailActivity, int i) {
        this.kind = i;
        this.activity = payWallTrailActivity;
    }

    @Override
    public final void onClick(View it) {
        PayWallTrailActivity this$0 = this.activity;
        switch (this.kind) {
            case 0: {
                PayWallViewModel purchaseVM = (PayWallViewModel) this$0.getLazyValue().getValue();
                // The selected item is read at click time, so the purchase uses whatever is
                // selected when the view is tapped.
                ProductInfoItem selectedItem = this$0.getSelectedItem();
                BottomPanelController bottomPanelController = this$0.getBottomPanel();
                // Mode falls back to 1 when there is no bottomPanel. Both source tags are
                // "payWall", the same as on the regular paywall.
                purchaseVM.startPurchase(selectedItem, bottomPanelController != null ? bottomPanelController.mode : 1, "payWall", "payWall");
                return;
            }
            default: {
                // finish follows startActivity so the trial paywall leaves the back stack and back
                // does not return to it.
                this$0.startActivity(new Intent(this$0, MainActivity.class));
                this$0.finish();
                return;
            }
        }
    }
}
