/*
 * Holds the rewarded time screen's views in final fields that the constructor sets once. Most
 * fields come in sets that share the suffixes 01 to 03: the event layouts, event titles, event
 * descriptions and access texts. Alongside them are the close and premium views, a subtitle, and
 * six plain text views, tv01 to tv06. getRoot returns the outer ConstraintLayout.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The rewarded time screen: the three reward events and the premium offer.
 */
public final class RewardedTimeBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView accessTv01;
    public final AppCompatTextView accessTv02;
    public final AppCompatTextView accessTv03;
    public final AppCompatImageView closeIv;
    public final AppCompatTextView eventDes01;
    public final AppCompatTextView eventDes02;
    public final AppCompatTextView eventDes03;
    public final AppCompatTextView eventTitle01;
    public final AppCompatTextView eventTitle02;
    public final AppCompatTextView eventTitle03;
    public final AppCompatTextView getRewardSubTitle;
    public final AppCompatTextView premiumDes;
    public final AppCompatImageView premiumIv;
    /**
     * The three event layouts are ConstraintLayouts kept separate from root. Code that handles one
     * event card should use the matching 01 to 03 suffix on the title, description and access
     * fields.
     */
    public final ConstraintLayout rewardedEventCl01;
    public final ConstraintLayout rewardedEventCl02;
    public final ConstraintLayout rewardedEventCl03;
    public final AppCompatTextView tv01;
    public final AppCompatTextView tv02;
    public final AppCompatTextView tv03;
    public final AppCompatTextView tv04;
    public final AppCompatTextView tv05;
    public final AppCompatTextView tv06;

    /**
     * Takes 23 views in the same order in which the fields are declared. Many arguments share a
     * type, so two text views passed in swapped order still compile but bind each field to the
     * wrong view. Keep the argument order matching the field order.
     */
    public RewardedTimeBinding(ConstraintLayout root, AppCompatTextView accessTv01, AppCompatTextView accessTv02, AppCompatTextView accessTv03, AppCompatImageView closeIv, AppCompatTextView eventDes01, AppCompatTextView eventDes02, AppCompatTextView eventDes03, AppCompatTextView eventTitle01, AppCompatTextView eventTitle02, AppCompatTextView eventTitle03, AppCompatTextView getRewardSubTitle, AppCompatTextView premiumDes, AppCompatImageView premiumIv, ConstraintLayout rewardedEventCl01, ConstraintLayout rewardedEventCl02, ConstraintLayout rewardedEventCl03, AppCompatTextView tv01, AppCompatTextView tv02, AppCompatTextView tv03, AppCompatTextView tv04, AppCompatTextView tv05, AppCompatTextView tv06) {
        this.root = root;
        this.accessTv01 = accessTv01;
        this.accessTv02 = accessTv02;
        this.accessTv03 = accessTv03;
        this.closeIv = closeIv;
        this.eventDes01 = eventDes01;
        this.eventDes02 = eventDes02;
        this.eventDes03 = eventDes03;
        this.eventTitle01 = eventTitle01;
        this.eventTitle02 = eventTitle02;
        this.eventTitle03 = eventTitle03;
        this.getRewardSubTitle = getRewardSubTitle;
        this.premiumDes = premiumDes;
        this.premiumIv = premiumIv;
        this.rewardedEventCl01 = rewardedEventCl01;
        this.rewardedEventCl02 = rewardedEventCl02;
        this.rewardedEventCl03 = rewardedEventCl03;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tv05 = tv05;
        this.tv06 = tv06;
    }

    @Override
    public View getRoot() {
        // Returns root, the outer ConstraintLayout, as the View to set as content.
        return root;
    }
}
