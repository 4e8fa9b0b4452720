/*
 * Used by PremiumBuyActivity to take down its Lottie overlay. It cancels the animation on the
 * stored view, then looks up lottieLl through the activity's binding and sets it to GONE.
 */
package app.ui2;

import android.view.View;

import databinding.ActivityPremiumBuyBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.pages.activity.PremiumBuyActivity;

/**
 * Stops the animation work on the given view and hides the overlay. Both action values run the
 * same steps.
 */
public final class PremiumBuyHideRunnable implements Runnable {
    public final PremiumBuyActivity activity;
    /**
     * The animation to cancel. It is stopped even when the overlay cannot be found.
     */
    public final LottieAnimationView view;
    /**
     * Selects a switch branch. Any int is accepted.
     */
    public final int action;

    public PremiumBuyHideRunnable(LottieAnimationView view, PremiumBuyActivity activity, int action) {
        this.action = action;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object viewDataBinding;
        View view;
        switch (this.action) {
            case 0:
                LottieAnimationView view2 = this.view;
                PremiumBuyActivity activity = this.activity;
                view2.cancelAnimation();
                // When the activity has no binding, only the animation is cancelled and nothing is
                // hidden.
                viewDataBinding = activity.binding;
                view = viewDataBinding != null ? ((ActivityPremiumBuyBinding) viewDataBinding).lottieLl : null;
                if (view != null) {
                    // GONE also removes the container from layout, so the space it held is freed.
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                LottieAnimationView view3 = this.view;
                PremiumBuyActivity activity2 = this.activity;
                view3.cancelAnimation();
                viewDataBinding = activity2.binding;
                // Same lookup as the first branch, with the same null handling.
                view = viewDataBinding != null ? ((ActivityPremiumBuyBinding) viewDataBinding).lottieLl : null;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
