/*
 * Holds the 4K upgrade screen's views as final fields filled once by the constructor, with the
 * ScrollView root returned by getRoot for BaseBinding. There is no inflate or bind here, so the
 * caller must look up all fourteen views before constructing it. The fields only carry references;
 * prices, titles and the loading state are set elsewhere through them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import viewbase.BaseBinding;

/**
 * The 4K upgrade screen: the product, upgrade and restore buttons and the loading animation.
 */
public final class PremiumFor4kBinding implements BaseBinding {
    public final ScrollView root;
    /**
     * The four itemPremium texts are all AppCompatTextView, so the constructor cannot catch them
     * passed in a different order.
     */
    public final AppCompatTextView itemPremiumDiscount;
    public final AppCompatTextView itemPremiumOrderPrice;
    public final AppCompatTextView itemPremiumPrice;
    public final AppCompatTextView itemPremiumTitle;
    /**
     * The animation view and its LinearLayout are separate fields, so showing or hiding one
     * through this class does not touch the other.
     */
    public final LottieAnimationView lottie;
    public final LinearLayout lottieLl;
    public final AppCompatImageView premiumBack;
    public final AppCompatTextView premiumSimpleContent3;
    public final AppCompatTextView premiumUpgrade;
    public final ConstraintLayout product;
    public final AppCompatTextView restorePurchase;
    public final AppCompatTextView subTermsTv;
    /**
     * topBar is typed as a plain View, so only View methods are reachable on it without a cast.
     */
    public final View topBar;

    /**
     * The arguments are stored in the order they are listed, with no checks on them.
     */
    public PremiumFor4kBinding(ScrollView root, AppCompatTextView itemPremiumDiscount, AppCompatTextView itemPremiumOrderPrice, AppCompatTextView itemPremiumPrice, AppCompatTextView itemPremiumTitle, LottieAnimationView lottie, LinearLayout lottieLl, AppCompatImageView premiumBack, AppCompatTextView premiumSimpleContent3, AppCompatTextView premiumUpgrade, ConstraintLayout product, AppCompatTextView restorePurchase, AppCompatTextView subTermsTv, View topBar) {
        this.root = root;
        this.itemPremiumDiscount = itemPremiumDiscount;
        this.itemPremiumOrderPrice = itemPremiumOrderPrice;
        this.itemPremiumPrice = itemPremiumPrice;
        this.itemPremiumTitle = itemPremiumTitle;
        this.lottie = lottie;
        this.lottieLl = lottieLl;
        this.premiumBack = premiumBack;
        this.premiumSimpleContent3 = premiumSimpleContent3;
        this.premiumUpgrade = premiumUpgrade;
        this.product = product;
        this.restorePurchase = restorePurchase;
        this.subTermsTv = subTermsTv;
        this.topBar = topBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
