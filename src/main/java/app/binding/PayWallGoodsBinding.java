/*
 * Holds final references to a ConstraintLayout root and seven TextViews, stored as passed to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One plan of the paywall: cycle, prices, daily price and the saving badges.
 */
public final class PayWallGoodsBinding implements BaseBinding {
    /**
     * The same field names and types as PayGoodsListBinding, but a separate class, so neither can
     * be passed where the other is expected.
     */
    public final ConstraintLayout root;
    public final TextView cycleDesTv;
    public final TextView dailyPriceTv;
    public final TextView newPriceTv;
    public final TextView oldPriceTv;
    public final TextView saveBestTv;
    public final TextView saveNormalTv;
    public final TextView symbolTv;

    /**
     * Seven TextView parameters: order alone maps views to fields, and nothing is null-checked.
     */
    public PayWallGoodsBinding(ConstraintLayout root, TextView cycleDesTv, TextView dailyPriceTv, TextView newPriceTv, TextView oldPriceTv, TextView saveBestTv, TextView saveNormalTv, TextView symbolTv) {
        this.root = root;
        this.cycleDesTv = cycleDesTv;
        this.dailyPriceTv = dailyPriceTv;
        this.newPriceTv = newPriceTv;
        this.oldPriceTv = oldPriceTv;
        this.saveBestTv = saveBestTv;
        this.saveNormalTv = saveNormalTv;
        this.symbolTv = symbolTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
