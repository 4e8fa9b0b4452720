/*
 * Groups the paywall layout's views into one object whose fields are set once in the constructor
 * and never change. Screen code reads them directly, and getRoot gives the outer ConstraintLayout
 * to the BaseBinding caller. One field, inlinePayWay, is a nested binding rather than a view, so
 * the pay-way row's own views are reached through its fields.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.ReviewBannerView;
import com.pack.deeply.words.view.WrapContentListView;

import listitems.AddRuleItemBinding;
import viewbase.BaseBinding;

/**
 * The paywall: goods list, pay-way row, feature strip with its scroll progress bar, review banner,
 * continue button and the terms, privacy and sign links.
 */
public final class ActivityPayWallBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final View bottomDivider;
    public final ImageView closeIv;
    public final TextView comboGroupDes;
    public final WrapContentListView goodsList;
    public final HorizontalScrollView horizontalScrollView;
    /**
     * A whole AddRuleItemBinding object, not a single view; callers go one level deeper, through
     * inlinePayWay's fields, to reach the row's views.
     */
    public final AddRuleItemBinding inlinePayWay;
    public final AppCompatTextView premiumContinue;
    public final TextView privacyTv;
    public final FrameLayout progressBar;
    public final View progressThumb;
    public final View progressTrack;
    public final ReviewBannerView reviewBanner;
    public final TextView signTv;
    public final TextView termsTv;

    /**
     * Takes fifteen arguments in field order and stores them unchecked. Several share a type
     * (TextView for privacyTv, signTv, termsTv and comboGroupDes; View for the divider, thumb and
     * track), so a swapped pair still compiles but binds the wrong views.
     */
    public ActivityPayWallBinding(ConstraintLayout root, View bottomDivider, ImageView closeIv, TextView comboGroupDes, WrapContentListView goodsList, HorizontalScrollView horizontalScrollView, AddRuleItemBinding inlinePayWay, AppCompatTextView premiumContinue, TextView privacyTv, FrameLayout progressBar, View progressThumb, View progressTrack, ReviewBannerView reviewBanner, TextView signTv, TextView termsTv) {
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.closeIv = closeIv;
        this.comboGroupDes = comboGroupDes;
        this.goodsList = goodsList;
        this.horizontalScrollView = horizontalScrollView;
        this.inlinePayWay = inlinePayWay;
        this.premiumContinue = premiumContinue;
        this.privacyTv = privacyTv;
        this.progressBar = progressBar;
        this.progressThumb = progressThumb;
        this.progressTrack = progressTrack;
        this.reviewBanner = reviewBanner;
        this.signTv = signTv;
        this.termsTv = termsTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
