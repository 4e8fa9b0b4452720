package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Wraps a LinearLayout banner container inside a ConstraintLayout root.
 */
public final class LinearBannerBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final LinearLayout bannerLayout;

    public LinearBannerBinding(ConstraintLayout root, LinearLayout bannerLayout) {
        this.root = root;
        this.bannerLayout = bannerLayout;
    }

    /**
     * Returns the outer ConstraintLayout, not bannerLayout.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
