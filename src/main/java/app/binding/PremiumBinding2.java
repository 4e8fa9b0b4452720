/*
 * Gathers the paid popup's twenty view references into final fields, set once by the constructor
 * and never changed. getRoot returns the ConstraintLayout root for BaseBinding. The class only
 * carries references: which offer, button or banner is visible, and how the progress views follow
 * the scroll, is decided by the code that uses this binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pack.deeply.words.view.ReviewBannerView;

import viewbase.BaseBinding;

/**
 * The paid popup: plan list, free and discounted offers, the feature strip with its scroll
 * progress bar, the review banner and the "proceed with ads" links.
 */
public final class PremiumBinding2 implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * adsTv and adsTv2 are both TextView and sit next to each other in the argument list, so
     * passing them swapped compiles and binds each field to the other view.
     */
    public final TextView adsTv;
    public final TextView adsTv2;
    public final ConstraintLayout bottomBar;
    public final ImageView closeIv;
    public final AppCompatTextView content3;
    public final ConstraintLayout freeProductLay;
    public final HorizontalScrollView horizontalScrollView;
    public final ConstraintLayout offProductLay;
    public final AppCompatTextView premiumContent1;
    public final AppCompatTextView premiumContent2;
    /**
     * Two continue texts are held side by side, and nothing here decides which of them is active.
     */
    public final AppCompatTextView premiumContinue;
    public final AppCompatTextView premiumContinue2;
    public final RecyclerView premiumList;
    /**
     * progressBar is a FrameLayout, while progressTrack and progressThumb are plain Views. No
     * field or method here links them to horizontalScrollView, so any tie between scroll offset
     * and thumb position has to be made by the caller.
     */
    public final FrameLayout progressBar;
    public final View progressThumb;
    public final View progressTrack;
    public final ReviewBannerView reviewBanner;
    public final AppCompatTextView title4;
    public final AppCompatTextView title5;

    /**
     * The parameter order follows the field order exactly. Many neighbours share a type (seven
     * AppCompatTextView, three ConstraintLayout), so an argument in the wrong slot compiles and
     * quietly binds the wrong view.
     */
    public PremiumBinding2(ConstraintLayout root, TextView adsTv, TextView adsTv2, ConstraintLayout bottomBar, ImageView closeIv, AppCompatTextView content3, ConstraintLayout freeProductLay, HorizontalScrollView horizontalScrollView, ConstraintLayout offProductLay, AppCompatTextView premiumContent1, AppCompatTextView premiumContent2, AppCompatTextView premiumContinue, AppCompatTextView premiumContinue2, RecyclerView premiumList, FrameLayout progressBar, View progressThumb, View progressTrack, ReviewBannerView reviewBanner, AppCompatTextView title4, AppCompatTextView title5) {
        this.root = root;
        this.adsTv = adsTv;
        this.adsTv2 = adsTv2;
        this.bottomBar = bottomBar;
        this.closeIv = closeIv;
        this.content3 = content3;
        this.freeProductLay = freeProductLay;
        this.horizontalScrollView = horizontalScrollView;
        this.offProductLay = offProductLay;
        this.premiumContent1 = premiumContent1;
        this.premiumContent2 = premiumContent2;
        this.premiumContinue = premiumContinue;
        this.premiumContinue2 = premiumContinue2;
        this.premiumList = premiumList;
        this.progressBar = progressBar;
        this.progressThumb = progressThumb;
        this.progressTrack = progressTrack;
        this.reviewBanner = reviewBanner;
        this.title4 = title4;
        this.title5 = title5;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
