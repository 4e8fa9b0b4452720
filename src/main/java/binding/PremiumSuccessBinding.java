/*
 * Bundles the post-purchase layout's views in final fields set by one constructor; getRoot returns
 * root, the NestedScrollView.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import viewbase.BaseBinding;

/**
 * The screen shown after a purchase: its animation and continue.
 */
public final class PremiumSuccessBinding implements BaseBinding {
    public final NestedScrollView root;
    public final TextView continueTv;
    public final View moreFastLine;
    public final View moreSafeLine;
    public final LottieAnimationView successAnim;

    /**
     * Arguments are stored in the order given; moreFastLine and moreSafeLine are both plain View,
     * so swapping them compiles but binds each name to the other view.
     */
    public PremiumSuccessBinding(NestedScrollView root, TextView continueTv, View moreFastLine, View moreSafeLine, LottieAnimationView successAnim) {
        this.root = root;
        this.continueTv = continueTv;
        this.moreFastLine = moreFastLine;
        this.moreSafeLine = moreSafeLine;
        this.successAnim = successAnim;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
