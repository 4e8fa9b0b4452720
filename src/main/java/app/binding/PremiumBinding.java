/*
 * Holds final references to the premium screen's views so that callers reach them as fields
 * instead of looking them up. The constructor is the only way to fill them, because this class has
 * no inflate or bind, so whoever builds it must already have every view. getRoot passes the
 * ScrollView back through BaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import viewbase.BaseBinding;

/**
 * The premium screen: plan list, continue, restore and terms, and the loading animation.
 */
public final class PremiumBinding implements BaseBinding {
    /**
     * Typed as ScrollView, so the screen's root is a scrolling container; getRoot returns it as a
     * plain View.
     */
    public final ScrollView root;
    public final LottieAnimationView refreshLottie;
    public final LinearLayout lottieLl;
    public final AppCompatTextView premiumDes;
    public final AppCompatImageView premiumBack;
    public final AppCompatTextView premiumCon7;
    public final AppCompatTextView premiumContinue;
    public final RecyclerView premiumList;
    public final AppCompatTextView premiumRestoreTv;
    public final AppCompatTextView premiumSignTv;
    public final AppCompatTextView premiumTermsTv;
    public final AppCompatTextView skipFreePage;
    public final View contentView;

    /**
     * Each argument is stored as given with no null check, so a null passed here only shows up
     * when some caller first touches that field.
     */
    public PremiumBinding(ScrollView root, LottieAnimationView refreshLottie, LinearLayout lottieLl, AppCompatTextView premiumDes, AppCompatImageView premiumBack, AppCompatTextView premiumCon7, AppCompatTextView premiumContinue, RecyclerView premiumList, AppCompatTextView premiumRestoreTv, AppCompatTextView premiumSignTv, AppCompatTextView premiumTermsTv, AppCompatTextView skipFreePage, View contentView) {
        this.root = root;
        this.refreshLottie = refreshLottie;
        this.lottieLl = lottieLl;
        this.premiumDes = premiumDes;
        this.premiumBack = premiumBack;
        this.premiumCon7 = premiumCon7;
        this.premiumContinue = premiumContinue;
        this.premiumList = premiumList;
        this.premiumRestoreTv = premiumRestoreTv;
        this.premiumSignTv = premiumSignTv;
        this.premiumTermsTv = premiumTermsTv;
        this.skipFreePage = skipFreePage;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
