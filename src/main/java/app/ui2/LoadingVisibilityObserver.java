/*
 * Turns a Boolean signal into showing or hiding a LoadingDialog: true shows it and false dismisses
 * it. Instances differ by kind, 0 to 8 plus a default branch, but every branch runs the same
 * show-or-dismiss step, so the kind does not change the outcome. Returning Unit lets the observer
 * fit a one-argument Kotlin function type.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.LoginActivity;
import com.pack.deeply.words.pages.activity.LoginEmailActivity;
import com.pack.deeply.words.pages.activity.MainActivity;
import com.pack.deeply.words.pages.activity.MyDevicesActivity;
import com.pack.deeply.words.pages.activity.PremiumActivity;
import com.pack.deeply.words.pages.activity.PremiumBuyActivity;
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity;
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity;
import com.pack.deeply.words.pages.activity.SettingActivity;

import app.dialogs.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadingVisibilityObserver implements Function1<Object, Unit> {
    /**
     * Picks a branch in invoke; no branch behaves differently from the others.
     */
    public final /* synthetic */ int kind;
    /**
     * The dialog is passed in rather than created here, so repeated true values call show on the
     * same instance and false dismisses that same instance.
     */
    public final /* synthetic */ LoadingDialog dialog;

    public /* synthetic */ LoadingVisibilityObserver(LoadingDialog loadingDialog, int i) {
        this.kind = i;
        this.dialog = loadingDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        int i = this.kind;
        LoadingDialog loadingDialog = this.dialog;
        // The argument is cast without a check: a non-Boolean value throws ClassCastException, and
        // null throws NullPointerException at booleanValue.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // Show or dismiss is called on every value, even when the dialog is already in
                // that state, because this observer keeps no record of which state it is in.
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                int emailCode = LoginEmailActivity.DEFAULT_CODE;
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 2:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 3:
                int devicesValue = MyDevicesActivity.DEFAULT_VALUE;
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 4:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 5:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 6:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 7:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 8:
                int sendEmailFlag = SendEmailCodeActivity.DEFAULT_FLAG;
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
            // Every kind above 8, and any negative kind, lands here with the same behaviour.
            default:
                if (bool.booleanValue()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
