/*
 * Click handler for PayWallActivity with five actions chosen by kind: start a purchase, continue
 * to MainActivity, open login, or open the policy screen in terms or privacy mode. Only the
 * continue action finishes the paywall; the login and policy screens open on top of it, so back
 * returns here.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.pack.deeply.words.pages.activity.LoginActivity;
import com.pack.deeply.words.pages.activity.MainActivity;
import com.pack.deeply.words.pages.activity.PayWallActivity;
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity;
import com.pack.deeply.words.pages.bean.ProductInfoItem;

import app.vpn.BottomPanelController;
import subscription.vip.PayWallViewModel;

public final class PayWallClickListener implements View.OnClickListener {
    public final int kind;
    public final PayWallActivity activity;

    public PayWallClickListener(PayWallActivity payWallActivity, int i) {
        this.kind = i;
        this.activity = payWallActivity;
    }

    @Override
    public final void onClick(View it) {
        PayWallActivity this$0 = this.activity;
        switch (this.kind) {
            case 0: {
                // The view model comes from the activity's lazy holder. It starts a purchase of
                // the selected product with mode taken from the banner animator, or 1 when there
                // is none, and "payWall" as both tags.
                PayWallViewModel payWallViewModel = (PayWallViewModel) this$0.getLazyBinding().getValue();
                ProductInfoItem productInfoItem = this$0.getSelectedProduct();
                BottomPanelController bottomPanelController = this$0.getBannerAnimator();
                payWallViewModel.startPurchase(productInfoItem, bottomPanelController != null ? bottomPanelController.mode : 1, "payWall", "payWall");
                return;
            }
            case 1: {
                this$0.startActivity(new Intent(this$0, MainActivity.class));
                this$0.finish();
                return;
            }
            case 2: {
                this$0.startActivity(new Intent(this$0, LoginActivity.class));
                return;
            }
            case 3: {
                Intent intent = new Intent(this$0, PrivacyPolicyActivity.class);
                // The type extra separates this branch from the default one, which sends
                // privacy_policy instead.
                intent.putExtra("type", "terms");
                this$0.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(this$0, PrivacyPolicyActivity.class);
                intent.putExtra("type", "privacy_policy");
                this$0.startActivity(intent);
                return;
            }
        }
    }
}
