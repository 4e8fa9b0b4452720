package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.view.TrimmedTextView;

import viewbase.BaseBinding;

/**
 * Holds the views of one screen as public final fields, each assigned once in the constructor and
 * never reassigned. Nothing is checked, so a null argument stays null in its field.
 */
public final class HomeScreenBinding implements BaseBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout mediaFrame;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * loadingAnimation and likeAnimation are two separate Lottie views. Starting or stopping one
     * does not affect the other.
     */
    public final LottieAnimationView loadingAnimation;
    public final FrameLayout progressFrame;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout actionLayout;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout badgeLayout;
    public final AppCompatTextView badgeText;
    public final ConstraintLayout priceLayout;
    public final AppCompatTextView priceText;
    public final AppCompatTextView oldPriceText;
    public final ConstraintLayout ratingLayout;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView reviewText;
    public final AppCompatTextView distanceText;
    public final ConstraintLayout infoLayout;
    public final LinearLayoutCompat tagsRow;
    public final AppCompatTextView tagText;
    /**
     * coverImage, profileImage and tipImage are ImageFilterView, not AppCompatImageView, so the
     * AppCompatImageView-only API is not available on them.
     */
    public final ImageFilterView coverImage;
    public final AppCompatTextView durationText;
    public final LinearLayoutCompat actionRow;
    public final LinearLayoutCompat footerRow;
    public final AppCompatTextView footerText;
    public final ConstraintLayout extraLayout;
    public final AppCompatTextView extraText;
    public final AppCompatTextView extraSubText;
    public final ConstraintLayout detailLayout;
    public final CardView detailCard;
    public final ViewPager2 photoPager;
    public final AppCompatImageView closeImage;
    public final LinearLayout bottomBar;
    public final AppCompatTextView ctaText;
    public final AppCompatTextView ctaSubText;
    public final AppCompatImageView shareImage;
    public final ConstraintLayout commentLayout;
    public final AppCompatTextView commentText;
    public final AppCompatTextView commentCountText;
    public final ImageFilterView profileImage;
    public final LinearLayoutCompat likeRow;
    /**
     * heartImage is a plain ImageView, unlike the other icons, so AppCompat-specific calls need a
     * cast here.
     */
    public final ImageView heartImage;
    public final AppCompatTextView likeText;
    public final AppCompatTextView shareText;
    public final AppCompatImageView menuImage;
    public final LottieAnimationView likeAnimation;
    /**
     * hintText is a plain TextView rather than AppCompatTextView. Code that treats every text
     * field as AppCompatTextView would break on it.
     */
    public final TextView hintText;
    public final AppCompatImageView backImage;
    public final AppCompatTextView navTitleText;
    public final CardView summaryCard;
    /**
     * summaryText and summarySubText are TrimmedTextView, not AppCompatTextView. They are the only
     * fields of that type in this class.
     */
    public final TrimmedTextView summaryText;
    public final TrimmedTextView summarySubText;
    public final ImageView arrowImage;
    public final ImageView chevronImage;
    public final ConstraintLayout tipLayout;
    public final ImageFilterView tipImage;
    public final AppCompatTextView tipText;
    
    /**
     * The 59 parameters map one to one, in this order, onto the fields. Many share a type, about
     * twenty AppCompatTextView in a row for instance, so passing two of them in swapped order
     * still compiles and quietly binds the wrong view.
     */
    public HomeScreenBinding(final ConstraintLayout rootLayout, final FrameLayout mediaFrame, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final LottieAnimationView loadingAnimation, final FrameLayout progressFrame, final ConstraintLayout headerLayout, final ConstraintLayout contentLayout, final ConstraintLayout actionLayout, final AppCompatImageView iconImage, final ConstraintLayout badgeLayout, final AppCompatTextView badgeText, final ConstraintLayout priceLayout, final AppCompatTextView priceText, final AppCompatTextView oldPriceText, final ConstraintLayout ratingLayout, final AppCompatTextView ratingText, final AppCompatTextView reviewText, final AppCompatTextView distanceText, final ConstraintLayout infoLayout, final LinearLayoutCompat tagsRow, final AppCompatTextView tagText, final ImageFilterView coverImage, final AppCompatTextView durationText, final LinearLayoutCompat actionRow, final LinearLayoutCompat footerRow, final AppCompatTextView footerText, final ConstraintLayout extraLayout, final AppCompatTextView extraText, final AppCompatTextView extraSubText, final ConstraintLayout detailLayout, final CardView detailCard, final ViewPager2 photoPager, final AppCompatImageView closeImage, final LinearLayout bottomBar, final AppCompatTextView ctaText, final AppCompatTextView ctaSubText, final AppCompatImageView shareImage, final ConstraintLayout commentLayout, final AppCompatTextView commentText, final AppCompatTextView commentCountText, final ImageFilterView profileImage, final LinearLayoutCompat likeRow, final ImageView heartImage, final AppCompatTextView likeText, final AppCompatTextView shareText, final AppCompatImageView menuImage, final LottieAnimationView likeAnimation, final TextView hintText, final AppCompatImageView backImage, final AppCompatTextView navTitleText, final CardView summaryCard, final TrimmedTextView summaryText, final TrimmedTextView summarySubText, final ImageView arrowImage, final ImageView chevronImage, final ConstraintLayout tipLayout, final ImageFilterView tipImage, final AppCompatTextView tipText) {
        this.rootLayout = rootLayout;
        this.mediaFrame = mediaFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingAnimation = loadingAnimation;
        this.progressFrame = progressFrame;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.distanceText = distanceText;
        this.infoLayout = infoLayout;
        this.tagsRow = tagsRow;
        this.tagText = tagText;
        this.coverImage = coverImage;
        this.durationText = durationText;
        this.actionRow = actionRow;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
        this.extraSubText = extraSubText;
        this.detailLayout = detailLayout;
        this.detailCard = detailCard;
        this.photoPager = photoPager;
        this.closeImage = closeImage;
        this.bottomBar = bottomBar;
        this.ctaText = ctaText;
        this.ctaSubText = ctaSubText;
        this.shareImage = shareImage;
        this.commentLayout = commentLayout;
        this.commentText = commentText;
        this.commentCountText = commentCountText;
        this.profileImage = profileImage;
        this.likeRow = likeRow;
        this.heartImage = heartImage;
        this.likeText = likeText;
        this.shareText = shareText;
        this.menuImage = menuImage;
        this.likeAnimation = likeAnimation;
        this.hintText = hintText;
        this.backImage = backImage;
        this.navTitleText = navTitleText;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
        this.summarySubText = summarySubText;
        this.arrowImage = arrowImage;
        this.chevronImage = chevronImage;
        this.tipLayout = tipLayout;
        this.tipImage = tipImage;
        this.tipText = tipText;
    }
    
    /**
     * Always returns rootLayout, the first constructor argument. No other field is ever handed out
     * as the root.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
