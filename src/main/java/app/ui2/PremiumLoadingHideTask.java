/*
 * Reads the 4k premium screen's binding only when run, so it sees whatever binding the activity
 * holds at that moment. The animation is cancelled even when that binding is gone.
 */
package app.ui2;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.base.BaseActivity;
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity;
import app.binding.PremiumFor4kBinding;

/**
 * Runnable for the 4k premium screen that cancels the animation view's animation, then hides the loading
 * view. Both kinds do the same.
 */
public final class PremiumLoadingHideTask implements Runnable {
    public final /* synthetic */ int kind;
    /**
     * Passed in separately from the binding, so it is cancelled even if the binding or its
     * container is missing.
     */
    public final /* synthetic */ LottieAnimationView animationView;
    public final /* synthetic */ PremiumFor4kActivity activity;

    public /* synthetic */ PremiumLoadingHideTask(LottieAnimationView lottieAnimationView, PremiumFor4kActivity premiumFor4kActivity, int i) {
        this.kind = i;
        this.animationView = lottieAnimationView;
        this.activity = premiumFor4kActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        int i = this.kind;
        LottieAnimationView lottieAnimationView = this.animationView;
        // Held as BaseActivity, whose binding field is cast to PremiumFor4kBinding; any other
        // binding type fails the cast.
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                lottieAnimationView.cancelAnimation();
                PremiumFor4kBinding premiumFor4kBinding = (PremiumFor4kBinding) baseActivity.binding;
                if (premiumFor4kBinding != null && (view = premiumFor4kBinding.lottieLl) != null) {
                    // GONE takes the container out of the layout, so unlike INVISIBLE it takes up
                    // no space.
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                lottieAnimationView.cancelAnimation();
                PremiumFor4kBinding currentBinding = (PremiumFor4kBinding) baseActivity.binding;
                if (currentBinding != null && (view = currentBinding.lottieLl) != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
