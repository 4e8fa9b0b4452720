/*
 * Holds final references to a ConstraintLayout root, five TextViews and a divider View, stored as
 * passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One plan of the upgrade paywall: cycle, old price, discount and new price.
 */
public final class PayWallUpgradeBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final TextView cycleDesTv;
    public final TextView discountTv;
    public final TextView equalTv;
    /**
     * A plain View, so callers change it only through View methods such as visibility.
     */
    public final View itemDivider;
    public final TextView newPriceTv;
    public final TextView oldPriceTv;

    /**
     * The text parameters share a type, so order alone decides which field each view fills;
     * arguments are stored unchecked.
     */
    public PayWallUpgradeBinding(ConstraintLayout root, TextView cycleDesTv, TextView discountTv, TextView equalTv, View itemDivider, TextView newPriceTv, TextView oldPriceTv) {
        this.root = root;
        this.cycleDesTv = cycleDesTv;
        this.discountTv = discountTv;
        this.equalTv = equalTv;
        this.itemDivider = itemDivider;
        this.newPriceTv = newPriceTv;
        this.oldPriceTv = oldPriceTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
