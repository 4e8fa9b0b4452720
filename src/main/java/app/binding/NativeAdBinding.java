/*
 * Holds final references to a ConstraintLayout root, an inner ConstraintLayout and two plain
 * platform widgets, stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The full-screen native ad: the ad container, its countdown and close button.
 */
public final class NativeAdBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * Same type as root, so the two are told apart only by constructor argument order.
     */
    public final ConstraintLayout adContainer;
    public final ImageView closeIv;
    public final TextView countDownTv;

    /**
     * Stores arguments unchecked; passing root and adContainer in swapped order would compile.
     */
    public NativeAdBinding(ConstraintLayout root, ConstraintLayout adContainer, ImageView closeIv, TextView countDownTv) {
        this.root = root;
        this.adContainer = adContainer;
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
