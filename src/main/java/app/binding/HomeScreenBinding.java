/*
 * Gathers every view of a ConstraintLayout-rooted home screen into final fields, and serves as the
 * StageViews implementation that hands a chosen subset of them to stage code through getters.
 * Control starts in the static bind method. It records each ViewIds entry, runs the lookup, casts
 * the result and stops at the first null. It then either builds the instance from the root plus
 * every found view, or throws a NullPointerException carrying the failing id's resource name.
 * After construction nothing changes: the StageViews getters and getRoot just return stored
 * references, so each newly inflated layout needs its own bind call.
 */
package app.binding;

import android.support.v4.media.session.b_2;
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

import app.resources.ViewIds;
import app.connection.stage.StageViews;

/**
 * Stage code reads views only through the StageViews getters, so changing which field a getter
 * returns changes what that code receives without touching it.
 */
public final class HomeScreenBinding implements StageViews {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * mediaFrame is the FrameLayout at banner_container; titleText and subtitleText come from
     * btn_action and connect_state, so the field names do not match the ids.
     */
    public final FrameLayout mediaFrame;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Holds the Lottie view at connectedAnimView, which getLoadingAnimation returns; the other
     * Lottie field, likeAnimation, holds stageAnimView instead.
     */
    public final LottieAnimationView loadingAnimation;
    /**
     * Kept as FrameLayout here, but getConnectedInnerCircle hands it out as a plain View.
     */
    public final FrameLayout connectedInnerCircle;
    /**
     * headerLayout, contentLayout and actionLayout hold connectedLay, connectingLay and
     * count_down_bar; the first two are also exposed by getHeaderLayout and getContentLayout.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout actionLayout;
    /**
     * iconImage is diamond_iv_01; badgeLayout and badgeText are first_connect_cl and
     * first_connect_content.
     */
    public final AppCompatImageView iconImage;
    public final ConstraintLayout badgeLayout;
    public final AppCompatTextView badgeText;
    /**
     * priceLayout, priceText and oldPriceText come from free_event_bar, free_hint_sub and
     * free_hint_title, in that order.
     */
    public final ConstraintLayout priceLayout;
    public final AppCompatTextView priceText;
    public final AppCompatTextView oldPriceText;
    /**
     * ratingLayout is halloween_event_bar; ratingText, reviewText and distanceText are
     * halloween_off, halloween_spooktacular and halloween_upgrade.
     */
    public final ConstraintLayout ratingLayout;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView reviewText;
    public final AppCompatTextView distanceText;
    /**
     * infoLayout, tagsRow and tagText come from homeConnectLayout, home_connecting_ll and
     * homeConnectingTv.
     */
    public final ConstraintLayout infoLayout;
    public final LinearLayoutCompat tagsRow;
    public final AppCompatTextView tagText;
    /**
     * coverImage must be an ImageFilterView at homeCountryIcon; durationText is homeCountryName.
     */
    public final ImageFilterView coverImage;
    public final AppCompatTextView durationText;
    /**
     * actionRow is homeNoConnectLl; footerRow and footerText are hub_bg and hub_content.
     */
    public final LinearLayoutCompat actionRow;
    public final LinearLayoutCompat footerRow;
    public final AppCompatTextView footerText;
    /**
     * extraLayout, extraText and extraSubText come from hub_event_bar, hub_switch and hub_title.
     */
    public final ConstraintLayout extraLayout;
    public final AppCompatTextView extraText;
    public final AppCompatTextView extraSubText;
    /**
     * The only field named exactly like its id, idleLay; getIdleLay returns it.
     */
    public final ConstraintLayout idleLay;
    /**
     * detailCard, photoPager, closeImage, bottomBar and ctaText hold operation_banner_card,
     * operation_banner_pager, operation_notice_arrow, operation_notice_bar and
     * operation_notice_tv.
     */
    public final CardView detailCard;
    public final ViewPager2 photoPager;
    public final AppCompatImageView closeImage;
    public final LinearLayout bottomBar;
    public final AppCompatTextView ctaText;
    /**
     * ctaSubText, shareImage, commentLayout, commentText and commentCountText hold
     * operation_snackbar_action, operation_snackbar_action_arrow, operation_snackbar_card,
     * operation_snackbar_content and operation_snackbar_title.
     */
    public final AppCompatTextView ctaSubText;
    public final AppCompatImageView shareImage;
    public final ConstraintLayout commentLayout;
    public final AppCompatTextView commentText;
    public final AppCompatTextView commentCountText;
    /**
     * profileImage is the ImageFilterView at reward_gift_iv; likeRow is rewarded_countdown_ll.
     */
    public final ImageFilterView profileImage;
    public final LinearLayoutCompat likeRow;
    /**
     * heartImage is a plain ImageView at routingModeIcon; likeText and shareText are
     * routingModeName and routingModeValue.
     */
    public final ImageView heartImage;
    public final AppCompatTextView likeText;
    public final AppCompatTextView shareText;
    /**
     * menuImage is the AppCompatImageView at securedIv.
     */
    public final AppCompatImageView menuImage;
    public final LottieAnimationView likeAnimation;
    /**
     * Declared as TextView, so the view at stageDesTv only has to be a TextView; getHintText
     * returns it.
     */
    public final TextView hintText;
    /**
     * Stored as AppCompatImageView, but getStageRotationView widens it to ImageView.
     */
    public final AppCompatImageView stageRotationView;
    /**
     * navTitleText is tv_try_premium; summaryCard, summaryText and summarySubText are the CardView
     * and two TrimmedTextView views looked up right after it.
     */
    public final AppCompatTextView navTitleText;
    public final CardView summaryCard;
    public final TrimmedTextView summaryText;
    public final TrimmedTextView summarySubText;
    /**
     * arrowImage and chevronImage are plain ImageViews at vipStateArrow and vipStatePoint.
     */
    public final ImageView arrowImage;
    public final ImageView chevronImage;
    /**
     * tipLayout, tipImage and tipText come from warn_cl, warning_sign and watch_ad_hint. tipText
     * is the last lookup, so its absence is reported only when every earlier view exists.
     */
    public final ConstraintLayout tipLayout;
    public final ImageFilterView tipImage;
    public final AppCompatTextView tipText;
    
    /**
     * Stores each argument as given, with no checks; only bind ensures none is null. The argument
     * order must match the order in bind's constructor call.
     */
    public HomeScreenBinding(final ConstraintLayout rootLayout, final FrameLayout mediaFrame, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final LottieAnimationView loadingAnimation, final FrameLayout connectedInnerCircle, final ConstraintLayout headerLayout, final ConstraintLayout contentLayout, final ConstraintLayout actionLayout, final AppCompatImageView iconImage, final ConstraintLayout badgeLayout, final AppCompatTextView badgeText, final ConstraintLayout priceLayout, final AppCompatTextView priceText, final AppCompatTextView oldPriceText, final ConstraintLayout ratingLayout, final AppCompatTextView ratingText, final AppCompatTextView reviewText, final AppCompatTextView distanceText, final ConstraintLayout infoLayout, final LinearLayoutCompat tagsRow, final AppCompatTextView tagText, final ImageFilterView coverImage, final AppCompatTextView durationText, final LinearLayoutCompat actionRow, final LinearLayoutCompat footerRow, final AppCompatTextView footerText, final ConstraintLayout extraLayout, final AppCompatTextView extraText, final AppCompatTextView extraSubText, final ConstraintLayout idleLay, final CardView detailCard, final ViewPager2 photoPager, final AppCompatImageView closeImage, final LinearLayout bottomBar, final AppCompatTextView ctaText, final AppCompatTextView ctaSubText, final AppCompatImageView shareImage, final ConstraintLayout commentLayout, final AppCompatTextView commentText, final AppCompatTextView commentCountText, final ImageFilterView profileImage, final LinearLayoutCompat likeRow, final ImageView heartImage, final AppCompatTextView likeText, final AppCompatTextView shareText, final AppCompatImageView menuImage, final LottieAnimationView likeAnimation, final TextView hintText, final AppCompatImageView stageRotationView, final AppCompatTextView navTitleText, final CardView summaryCard, final TrimmedTextView summaryText, final TrimmedTextView summarySubText, final ImageView arrowImage, final ImageView chevronImage, final ConstraintLayout tipLayout, final ImageFilterView tipImage, final AppCompatTextView tipText) {
        this.rootLayout = rootLayout;
        this.mediaFrame = mediaFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingAnimation = loadingAnimation;
        this.connectedInnerCircle = connectedInnerCircle;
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
        this.idleLay = idleLay;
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
        this.stageRotationView = stageRotationView;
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
    
    // The stage views, under the names the connection stage renderer reads.
    @Override
    public LottieAnimationView getLikeAnimation() {
        // Returns the animation from stageAnimView, not the one from connectedAnimView.
        return likeAnimation;
    }

    /**
     * Returns the connectedAnimView animation stored as loadingAnimation.
     */
    @Override
    public LottieAnimationView getLoadingAnimation() {
        return loadingAnimation;
    }

    /**
     * Returns the AppCompatImageView field under the interface's ImageView type, so callers see
     * only ImageView methods unless they cast.
     */
    @Override
    public ImageView getStageRotationView() {
        return stageRotationView;
    }

    /**
     * Returns the view bound from idleLay.
     */
    @Override
    public ConstraintLayout getIdleLay() {
        return idleLay;
    }

    /**
     * Returns the view bound from connectedLay.
     */
    @Override
    public ConstraintLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Returns the view bound from connectingLay.
     */
    @Override
    public ConstraintLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Returns the view bound from stageDesTv.
     */
    @Override
    public TextView getHintText() {
        return hintText;
    }

    /**
     * Returns the FrameLayout as a plain View, so callers that need FrameLayout methods must cast
     * it.
     */
    @Override
    public View getConnectedInnerCircle() {
        return connectedInnerCircle;
    }
    
    /**
     * Builds the binding from an inflated root that must be a ConstraintLayout holding every id
     * looked up below; the result is the only shown way to get an instance whose fields are all
     * known to be non-null.
     */
    public static HomeScreenBinding bind(View view) {
        // Set inside each operand just before its lookup, so after a short-circuit it names the
        // failing view; the first operand always assigns it, so the throw may read it.
        int id;
        // Filled only as side effects of the condition; inside the if body every one is assigned
        // because all && operands ran.
        FrameLayout mediaFrame;
        AppCompatTextView titleText;
        AppCompatTextView subtitleText;
        LottieAnimationView loadingAnimation;
        FrameLayout connectedInnerCircle;
        ConstraintLayout headerLayout;
        ConstraintLayout contentLayout;
        ConstraintLayout actionLayout;
        AppCompatImageView iconImage;
        ConstraintLayout badgeLayout;
        AppCompatTextView badgeText;
        ConstraintLayout priceLayout;
        AppCompatTextView priceText;
        AppCompatTextView oldPriceText;
        ConstraintLayout ratingLayout;
        AppCompatTextView ratingText;
        AppCompatTextView reviewText;
        AppCompatTextView distanceText;
        ConstraintLayout infoLayout;
        LinearLayoutCompat tagsRow;
        AppCompatTextView tagText;
        ImageFilterView coverImage;
        AppCompatTextView durationText;
        LinearLayoutCompat actionRow;
        LinearLayoutCompat footerRow;
        AppCompatTextView footerText;
        ConstraintLayout extraLayout;
        AppCompatTextView extraText;
        AppCompatTextView extraSubText;
        ConstraintLayout idleLay;
        CardView detailCard;
        ViewPager2 photoPager;
        AppCompatImageView closeImage;
        LinearLayout bottomBar;
        AppCompatTextView ctaText;
        AppCompatTextView ctaSubText;
        AppCompatImageView shareImage;
        ConstraintLayout commentLayout;
        AppCompatTextView commentText;
        AppCompatTextView commentCountText;
        ImageFilterView profileImage;
        LinearLayoutCompat likeRow;
        ImageView heartImage;
        AppCompatTextView likeText;
        AppCompatTextView shareText;
        AppCompatImageView menuImage;
        LottieAnimationView likeAnimation;
        TextView hintText;
        AppCompatImageView stageRotationView;
        AppCompatTextView navTitleText;
        CardView summaryCard;
        TrimmedTextView summaryText;
        TrimmedTextView summarySubText;
        ImageView arrowImage;
        ImageView chevronImage;
        ConstraintLayout tipLayout;
        ImageFilterView tipImage;
        AppCompatTextView tipText;
        // Each operand records the id, passes it with the root to b_2.m, casts and tests for null;
        // the first null skips all later lookups. A present view of the wrong widget type throws
        // ClassCastException here instead of the NullPointerException below. Reordering operands
        // changes which id a failure reports.
        if ((mediaFrame = (FrameLayout) b_2.m(id = ViewIds.banner_container, view)) != null
                && (titleText = (AppCompatTextView) b_2.m(id = ViewIds.btn_action, view)) != null
                && (subtitleText = (AppCompatTextView) b_2.m(id = ViewIds.connect_state, view)) != null
                && (loadingAnimation = (LottieAnimationView) b_2.m(id = ViewIds.connectedAnimView, view)) != null
                && (connectedInnerCircle = (FrameLayout) b_2.m(id = ViewIds.connectedInnerCircle, view)) != null
                && (headerLayout = (ConstraintLayout) b_2.m(id = ViewIds.connectedLay, view)) != null
                && (contentLayout = (ConstraintLayout) b_2.m(id = ViewIds.connectingLay, view)) != null
                && (actionLayout = (ConstraintLayout) b_2.m(id = ViewIds.count_down_bar, view)) != null
                && (iconImage = (AppCompatImageView) b_2.m(id = ViewIds.diamond_iv_01, view)) != null
                && (badgeLayout = (ConstraintLayout) b_2.m(id = ViewIds.first_connect_cl, view)) != null
                && (badgeText = (AppCompatTextView) b_2.m(id = ViewIds.first_connect_content, view)) != null
                && (priceLayout = (ConstraintLayout) b_2.m(id = ViewIds.free_event_bar, view)) != null
                && (priceText = (AppCompatTextView) b_2.m(id = ViewIds.free_hint_sub, view)) != null
                && (oldPriceText = (AppCompatTextView) b_2.m(id = ViewIds.free_hint_title, view)) != null
                && (ratingLayout = (ConstraintLayout) b_2.m(id = ViewIds.halloween_event_bar, view)) != null
                && (ratingText = (AppCompatTextView) b_2.m(id = ViewIds.halloween_off, view)) != null
                && (reviewText = (AppCompatTextView) b_2.m(id = ViewIds.halloween_spooktacular, view)) != null
                && (distanceText = (AppCompatTextView) b_2.m(id = ViewIds.halloween_upgrade, view)) != null
                && (infoLayout = (ConstraintLayout) b_2.m(id = ViewIds.homeConnectLayout, view)) != null
                && (tagsRow = (LinearLayoutCompat) b_2.m(id = ViewIds.home_connecting_ll, view)) != null
                && (tagText = (AppCompatTextView) b_2.m(id = ViewIds.homeConnectingTv, view)) != null
                && (coverImage = (ImageFilterView) b_2.m(id = ViewIds.homeCountryIcon, view)) != null
                && (durationText = (AppCompatTextView) b_2.m(id = ViewIds.homeCountryName, view)) != null
                && (actionRow = (LinearLayoutCompat) b_2.m(id = ViewIds.homeNoConnectLl, view)) != null
                && (footerRow = (LinearLayoutCompat) b_2.m(id = ViewIds.hub_bg, view)) != null
                && (footerText = (AppCompatTextView) b_2.m(id = ViewIds.hub_content, view)) != null
                && (extraLayout = (ConstraintLayout) b_2.m(id = ViewIds.hub_event_bar, view)) != null
                && (extraText = (AppCompatTextView) b_2.m(id = ViewIds.hub_switch, view)) != null
                && (extraSubText = (AppCompatTextView) b_2.m(id = ViewIds.hub_title, view)) != null
                && (idleLay = (ConstraintLayout) b_2.m(id = ViewIds.idleLay, view)) != null
                && (detailCard = (CardView) b_2.m(id = ViewIds.operation_banner_card, view)) != null
                && (photoPager = (ViewPager2) b_2.m(id = ViewIds.operation_banner_pager, view)) != null
                && (closeImage = (AppCompatImageView) b_2.m(id = ViewIds.operation_notice_arrow, view)) != null
                && (bottomBar = (LinearLayout) b_2.m(id = ViewIds.operation_notice_bar, view)) != null
                && (ctaText = (AppCompatTextView) b_2.m(id = ViewIds.operation_notice_tv, view)) != null
                && (ctaSubText = (AppCompatTextView) b_2.m(id = ViewIds.operation_snackbar_action, view)) != null
                && (shareImage = (AppCompatImageView) b_2.m(id = ViewIds.operation_snackbar_action_arrow, view)) != null
                && (commentLayout = (ConstraintLayout) b_2.m(id = ViewIds.operation_snackbar_card, view)) != null
                && (commentText = (AppCompatTextView) b_2.m(id = ViewIds.operation_snackbar_content, view)) != null
                && (commentCountText = (AppCompatTextView) b_2.m(id = ViewIds.operation_snackbar_title, view)) != null
                && (profileImage = (ImageFilterView) b_2.m(id = ViewIds.reward_gift_iv, view)) != null
                && (likeRow = (LinearLayoutCompat) b_2.m(id = ViewIds.rewarded_countdown_ll, view)) != null
                && (heartImage = (ImageView) b_2.m(id = ViewIds.routingModeIcon, view)) != null
                && (likeText = (AppCompatTextView) b_2.m(id = ViewIds.routingModeName, view)) != null
                && (shareText = (AppCompatTextView) b_2.m(id = ViewIds.routingModeValue, view)) != null
                && (menuImage = (AppCompatImageView) b_2.m(id = ViewIds.securedIv, view)) != null
                && (likeAnimation = (LottieAnimationView) b_2.m(id = ViewIds.stageAnimView, view)) != null
                && (hintText = (TextView) b_2.m(id = ViewIds.stageDesTv, view)) != null
                && (stageRotationView = (AppCompatImageView) b_2.m(id = ViewIds.stageRotationView, view)) != null
                && (navTitleText = (AppCompatTextView) b_2.m(id = ViewIds.tv_try_premium, view)) != null
                && (summaryCard = (CardView) b_2.m(id = ViewIds.ufo_vpn_premium, view)) != null
                && (summaryText = (TrimmedTextView) b_2.m(id = ViewIds.ufo_vpn_premium_des, view)) != null
                && (summarySubText = (TrimmedTextView) b_2.m(id = ViewIds.ufo_vpn_premium_des_02, view)) != null
                && (arrowImage = (ImageView) b_2.m(id = ViewIds.vipStateArrow, view)) != null
                && (chevronImage = (ImageView) b_2.m(id = ViewIds.vipStatePoint, view)) != null
                && (tipLayout = (ConstraintLayout) b_2.m(id = ViewIds.warn_cl, view)) != null
                && (tipImage = (ImageFilterView) b_2.m(id = ViewIds.warning_sign, view)) != null
                && (tipText = (AppCompatTextView) b_2.m(id = ViewIds.watch_ad_hint, view)) != null) {
            // The root is cast only after all lookups succeed; a non-ConstraintLayout root throws
            // ClassCastException here.
            return new HomeScreenBinding((ConstraintLayout) view, mediaFrame, titleText, subtitleText, loadingAnimation, connectedInnerCircle, headerLayout, contentLayout, actionLayout, iconImage, badgeLayout, badgeText, priceLayout, priceText, oldPriceText, ratingLayout, ratingText, reviewText, distanceText, infoLayout, tagsRow, tagText, coverImage, durationText, actionRow, footerRow, footerText, extraLayout, extraText, extraSubText, idleLay, detailCard, photoPager, closeImage, bottomBar, ctaText, ctaSubText, shareImage, commentLayout, commentText, commentCountText, profileImage, likeRow, heartImage, likeText, shareText, menuImage, likeAnimation, hintText, stageRotationView, navTitleText, summaryCard, summaryText, summarySubText, arrowImage, chevronImage, tipLayout, tipImage, tipText);
        }
        // Reached only when a lookup returned null. For example, if idleLay is absent, every
        // earlier lookup passed, id equals ViewIds.idleLay, and getResourceName puts that id's
        // name into the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Returns the root given to bind, so code that only knows this type's interfaces can attach
     * the whole screen.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
