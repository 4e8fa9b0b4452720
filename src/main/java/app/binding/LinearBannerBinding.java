/*
 * Wraps the act_pay_success layout. inflate creates the layout, checks for the single required
 * view and builds the binding from the root and that view. The constructor alone stores whatever
 * it is given. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import viewbase.BaseBinding;

public final class LinearBannerBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final LinearLayout bannerLayout;

    public LinearBannerBinding(ConstraintLayout root, LinearLayout bannerLayout) {
        this.root = root;
        this.bannerLayout = bannerLayout;
    }

    /**
     * Inflates act_pay_success; bannerLayout is its skip button. Throws NullPointerException when
     * the layout lacks it.
     */
    public static LinearBannerBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the root detached for the caller to add.
        // The cast to ConstraintLayout fails with ClassCastException if the layout's top element
        // is another type.
        View layout = inflater.inflate(LayoutRes.act_pay_success, null, false);
        LinearLayout skipBtn = (LinearLayout) b_2.m(ViewIds.skipBtn, layout);
        if (skipBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(ViewIds.skipBtn)));
        }
        return new LinearBannerBinding((ConstraintLayout) layout, skipBtn);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
