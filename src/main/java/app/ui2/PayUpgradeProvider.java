/*
 * Builds one of two objects the pay-upgrade screen needs: kind 0 gives a PayWallViewModel tied to
 * the activity's lifecycle scope, and any other kind a LoadingDialog for the activity. Each call
 * creates a new instance, so a caller that wants one shared object must keep the first result.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PayUpgradeActivity;
import app.dialogs.LoadingDialog;
import subscription.vip.PayWallViewModel;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;

public final class PayUpgradeProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PayUpgradeActivity activity;

    public /* synthetic */ PayUpgradeProvider(PayUpgradeActivity payUpgradeActivity, int i) {
        this.kind = i;
        this.activity = payUpgradeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PayUpgradeActivity payUpgradeActivity = this.activity;
        switch (i) {
            case 0:
                int modelIndex = PayUpgradeActivity.defaultIndex;
                return new PayWallViewModel(payUpgradeActivity, LifecycleOwnerKt.getLifecycleScope(payUpgradeActivity));
            default:
                int dialogIndex = PayUpgradeActivity.defaultIndex;
                return new LoadingDialog(payUpgradeActivity);
        }
    }
}
