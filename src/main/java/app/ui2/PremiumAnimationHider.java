/*
 * Stops a Lottie animation on the premium screen and removes its container from layout. The
 * activity's binding is read when run executes, not when the hider is built, so the container
 * hidden is whichever one is bound at that moment.
 */
package app.ui2;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.binding.PremiumBinding;

/**
 * Runnable that cancels the Lottie view's animation and then hides the animation container. Both kinds do
 * the same work.
 */
public final class PremiumAnimationHider implements Runnable {
    public final int kind;
    /**
     * The view whose animation is cancelled; it is held directly rather than read from the
     * binding.
     */
    public final LottieAnimationView lottieView;
    public final PremiumActivity activity;

    public PremiumAnimationHider(LottieAnimationView lottieAnimationView, PremiumActivity premiumActivity, int i) {
        this.kind = i;
        this.lottieView = lottieAnimationView;
        this.activity = premiumActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LottieAnimationView lottieView = this.lottieView;
                PremiumActivity this$0 = this.activity;
                // The animation is stopped before its container is hidden, so it does not keep
                // running once out of view.
                lottieView.cancelAnimation();
                PremiumBinding premiumBinding = (PremiumBinding) this$0.binding;
                // Without a binding or container, the container stays visible, but the animation is still
                // cancelled.
                if (premiumBinding != null) {
                    View animationContainer = premiumBinding.lottieLl;
                    if (animationContainer != null) {
                        // GONE removes the container from layout rather than only making it
                        // invisible, so surrounding views can take its space.
                        animationContainer.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                LottieAnimationView animationView = this.lottieView;
                PremiumActivity this$02 = this.activity;
                animationView.cancelAnimation();
                PremiumBinding premiumBinding2 = (PremiumBinding) this$02.binding;
                if (premiumBinding2 != null) {
                    View view = premiumBinding2.lottieLl;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
