/*
 * Gives the buy screen typed handles on the activity_premium_buy views, from the back button and
 * product card to the restore link and the loading animation's container. inflate builds the tree
 * from the layout and hands it to bind. bind checks the eleven required ids in field order; it
 * either throws, naming the first one absent, or builds the binding around the root, which it
 * casts to ScrollView. getRoot returns that root.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The buy screen: the plan, its price, subscribe and restore, terms and the loading animation.
 */
public final class ActivityPremiumBuyBinding implements BaseBinding {
    public final ScrollView root;
    public final AppCompatImageView premiumBack;
    public final ConstraintLayout product;
    public final AppCompatTextView itemPremiumTitle;
    public final AppCompatTextView itemPremiumPrice;
    public final AppCompatTextView premiumSimpleContent3;
    public final AppCompatTextView premiumUpgrade;
    public final AppCompatTextView restorePurchase;
    public final AppCompatTextView subTermsTv;
    public final LinearLayout lottieLl;
    public final LottieAnimationView lottie;
    /**
     * topBar is kept as a plain View; its lookup result is stored without a cast.
     */
    public final View topBar;

    public ActivityPremiumBuyBinding(ScrollView root, AppCompatImageView premiumBack, ConstraintLayout product, AppCompatTextView itemPremiumTitle, AppCompatTextView itemPremiumPrice, AppCompatTextView premiumSimpleContent3, AppCompatTextView premiumUpgrade, AppCompatTextView restorePurchase, AppCompatTextView subTermsTv, LinearLayout lottieLl, LottieAnimationView lottie, View topBar) {
        this.root = root;
        this.premiumBack = premiumBack;
        this.product = product;
        this.itemPremiumTitle = itemPremiumTitle;
        this.itemPremiumPrice = itemPremiumPrice;
        this.premiumSimpleContent3 = premiumSimpleContent3;
        this.premiumUpgrade = premiumUpgrade;
        this.restorePurchase = restorePurchase;
        this.subTermsTv = subTermsTv;
        this.lottieLl = lottieLl;
        this.lottie = lottie;
        this.topBar = topBar;
    }

    public static ActivityPremiumBuyBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityPremiumBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards still lets a non-null parent supply the
        // root's layout parameters; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.activity_premium_buy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ActivityPremiumBuyBinding bind(View view) {
        // Holds the id of the latest lookup; the throw below reads it to name the view the chain
        // stopped at.
        int id;
        AppCompatImageView premiumBack;
        ConstraintLayout product;
        AppCompatTextView itemPremiumTitle;
        AppCompatTextView itemPremiumPrice;
        AppCompatTextView premiumSimpleContent3;
        AppCompatTextView premiumUpgrade;
        AppCompatTextView restorePurchase;
        AppCompatTextView subTermsTv;
        LinearLayout lottieLl;
        LottieAnimationView lottie;
        View topBar;
        // Lookups run in field order and && stops at the first null, so only the first missing
        // view is reported: if product and lottie were both absent, the message would name
        // product.
        if ((premiumBack = (AppCompatImageView) b_2.m(id = R.id.premium_back, view)) != null
                && (product = (ConstraintLayout) b_2.m(id = R.id.product, view)) != null
                && (itemPremiumTitle = (AppCompatTextView) b_2.m(id = R.id.item_premium_title, view)) != null
                && (itemPremiumPrice = (AppCompatTextView) b_2.m(id = R.id.item_premium_price, view)) != null
                && (premiumSimpleContent3 = (AppCompatTextView) b_2.m(id = R.id.premium_simple_content3, view)) != null
                && (premiumUpgrade = (AppCompatTextView) b_2.m(id = R.id.premium_upgrade, view)) != null
                && (restorePurchase = (AppCompatTextView) b_2.m(id = R.id.restore_purchase, view)) != null
                && (subTermsTv = (AppCompatTextView) b_2.m(id = R.id.sub_terms_tv, view)) != null
                && (lottieLl = (LinearLayout) b_2.m(id = R.id.lottie_ll, view)) != null
                && (lottie = (LottieAnimationView) b_2.m(id = R.id.lottie, view)) != null
                && (topBar = b_2.m(id = R.id.topBar, view)) != null) {
            // The cast needs the layout's root view; a root that is not a ScrollView throws
            // ClassCastException here.
            return new ActivityPremiumBuyBinding((ScrollView) view, premiumBack, product, itemPremiumTitle, itemPremiumPrice, premiumSimpleContent3, premiumUpgrade, restorePurchase, subTermsTv, lottieLl, lottie, topBar);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
