/*
 * Holds final references to a ConstraintLayout root and fifteen child views, all stored exactly as
 * the constructor receives them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The account screen: e-mail, VIP time, devices and the account actions.
 */
public final class MineBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView goPremium;
    public final LinearLayoutCompat mineAccountFreeLl;
    public final AppCompatImageView mineBack;
    /**
     * This and the other three RelativeLayout fields can each be handled as one tappable group of
     * views.
     */
    public final RelativeLayout mineDeleteRl;
    public final RelativeLayout mineDevicesRl;
    public final AppCompatTextView mineDevicesTv;
    public final AppCompatTextView mineEmailCopy;
    public final AppCompatTextView mineEmailTv;
    /**
     * mineLine, guestView and vipView are typed as plain View, so only View methods apply without
     * a cast.
     */
    public final View mineLine;
    public final RelativeLayout mineLogoutRl;
    public final RelativeLayout mineVipTimeRl;
    public final AppCompatTextView mineVipTimeTv;
    /**
     * Like mineAccountFreeLl, a LinearLayoutCompat container.
     */
    public final LinearLayoutCompat vipTagUnLogin;
    public final View guestView;
    public final View vipView;

    /**
     * Sixteen parameters with heavy type overlap: five AppCompatTextView, four RelativeLayout,
     * three View and two LinearLayoutCompat. Swapping two of the same type compiles, so the
     * argument order is the only thing that ties each view to its field. Nothing is null-checked.
     */
    public MineBinding(ConstraintLayout root, AppCompatTextView goPremium, LinearLayoutCompat mineAccountFreeLl, AppCompatImageView mineBack, RelativeLayout mineDeleteRl, RelativeLayout mineDevicesRl, AppCompatTextView mineDevicesTv, AppCompatTextView mineEmailCopy, AppCompatTextView mineEmailTv, View mineLine, RelativeLayout mineLogoutRl, RelativeLayout mineVipTimeRl, AppCompatTextView mineVipTimeTv, LinearLayoutCompat vipTagUnLogin, View guestView, View vipView) {
        this.root = root;
        this.goPremium = goPremium;
        this.mineAccountFreeLl = mineAccountFreeLl;
        this.mineBack = mineBack;
        this.mineDeleteRl = mineDeleteRl;
        this.mineDevicesRl = mineDevicesRl;
        this.mineDevicesTv = mineDevicesTv;
        this.mineEmailCopy = mineEmailCopy;
        this.mineEmailTv = mineEmailTv;
        this.mineLine = mineLine;
        this.mineLogoutRl = mineLogoutRl;
        this.mineVipTimeRl = mineVipTimeRl;
        this.mineVipTimeTv = mineVipTimeTv;
        this.vipTagUnLogin = vipTagUnLogin;
        this.guestView = guestView;
        this.vipView = vipView;
    }

    /**
     * Satisfies BaseBinding by returning root widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
