/*
 * Binds an already-inflated settings view tree to typed fields. bind walks 33 view IDs in a fixed
 * order through b_2.m and stops at the first null result. It then either builds the binding from
 * the given view and every found child, or throws NullPointerException naming the ID that came
 * back null. The field names are generic, so the comments on the fields give the ID each one comes
 * from. getRoot returns the scroll view passed to bind.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.pack.deeply.words.view.CustomSwitch;

import app.resources.ViewIds;
import viewbase.BaseBinding;

public final class SettingsPanelBinding implements BaseBinding {
    /**
     * The view given to bind, cast to NestedScrollView.
     */
    public final NestedScrollView scrollRoot;
    /**
     * Found under ad_blocker_cs.
     */
    public final CustomSwitch toggleSwitch;
    /**
     * Found under autoProtectLl.
     */
    public final LinearLayout sectionOne;
    /**
     * Found under city_tv.
     */
    public final AppCompatTextView labelOne;
    /**
     * Found under city_tv_ing.
     */
    public final FrameLayout frameOne;
    /**
     * Found under country_flag.
     */
    public final AppCompatImageView iconOne;
    /**
     * Found under country_flag_fail.
     */
    public final AppCompatTextView labelTwo;
    /**
     * Found under country_flag_ing.
     */
    public final FrameLayout frameTwo;
    /**
     * Found under country_tv.
     */
    public final AppCompatTextView labelThree;
    /**
     * Found under country_tv_ing.
     */
    public final FrameLayout frameThree;
    /**
     * Found under custom_dns_ll.
     */
    public final LinearLayout sectionTwo;
    /**
     * Found under custom_dns_tv.
     */
    public final AppCompatTextView labelFour;
    /**
     * Found under custom_group.
     */
    public final Group groupOne;
    /**
     * Found under dividing_kill_switch, cast to FrameLayout.
     */
    public final FrameLayout frameFour;
    /**
     * Found under dividing_line_1.
     */
    public final FrameLayout frameFive;
    /**
     * Found under dividing_line_2.
     */
    public final FrameLayout frameSix;
    /**
     * Found under dividing_line_3.
     */
    public final FrameLayout frameSeven;
    /**
     * Found under dividing_line_5; no dividing_line_4 is read.
     */
    public final FrameLayout frameEight;
    /**
     * Found under dividing_line_adblock.
     */
    public final FrameLayout frameNine;
    /**
     * Found under fresh_state_tv.
     */
    public final AppCompatTextView labelFive;
    /**
     * Found under ip_tv.
     */
    public final TextView textSix;
    /**
     * Found under ip_tv_ing.
     */
    public final FrameLayout frameTen;
    /**
     * Not the root despite its name: found under kill_switch_cl.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Found under port_ll.
     */
    public final LinearLayout sectionThree;
    /**
     * Found under port_tv.
     */
    public final AppCompatTextView labelSeven;
    /**
     * Found under protectValueTv.
     */
    public final AppCompatTextView labelEight;
    /**
     * Found under protocol_ll.
     */
    public final LinearLayout sectionFour;
    /**
     * Found under protocol_tv.
     */
    public final AppCompatTextView labelNine;
    /**
     * Found under queried_group.
     */
    public final Group groupTwo;
    /**
     * Found under querying_group.
     */
    public final Group groupThree;
    /**
     * Found under refresh_iv.
     */
    public final AppCompatImageView iconTwo;
    /**
     * Found under smart_type.
     */
    public final AppCompatTextView labelTen;
    /**
     * Not the root either: found under split_tunnel_rl.
     */
    public final RelativeLayout relativeRoot;
    /**
     * Found under startupSwitch.
     */
    public final CustomSwitch toggleSwitchTwo;

    public SettingsPanelBinding(NestedScrollView scrollRoot, CustomSwitch toggleSwitch, LinearLayout sectionOne, AppCompatTextView labelOne, FrameLayout frameOne, AppCompatImageView iconOne, AppCompatTextView labelTwo, FrameLayout frameTwo, AppCompatTextView labelThree, FrameLayout frameThree, LinearLayout sectionTwo, AppCompatTextView labelFour, Group groupOne, FrameLayout frameFour, FrameLayout frameFive, FrameLayout frameSix, FrameLayout frameSeven, FrameLayout frameEight, FrameLayout frameNine, AppCompatTextView labelFive, TextView textSix, FrameLayout frameTen, ConstraintLayout rootLayout, LinearLayout sectionThree, AppCompatTextView labelSeven, AppCompatTextView labelEight, LinearLayout sectionFour, AppCompatTextView labelNine, Group groupTwo, Group groupThree, AppCompatImageView iconTwo, AppCompatTextView labelTen, RelativeLayout relativeRoot, CustomSwitch toggleSwitchTwo) {
        this.scrollRoot = scrollRoot;
        this.toggleSwitch = toggleSwitch;
        this.sectionOne = sectionOne;
        this.labelOne = labelOne;
        this.frameOne = frameOne;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.frameTwo = frameTwo;
        this.labelThree = labelThree;
        this.frameThree = frameThree;
        this.sectionTwo = sectionTwo;
        this.labelFour = labelFour;
        this.groupOne = groupOne;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.frameSix = frameSix;
        this.frameSeven = frameSeven;
        this.frameEight = frameEight;
        this.frameNine = frameNine;
        this.labelFive = labelFive;
        this.textSix = textSix;
        this.frameTen = frameTen;
        this.rootLayout = rootLayout;
        this.sectionThree = sectionThree;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.sectionFour = sectionFour;
        this.labelNine = labelNine;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.iconTwo = iconTwo;
        this.labelTen = labelTen;
        this.relativeRoot = relativeRoot;
        this.toggleSwitchTwo = toggleSwitchTwo;
    }

    public static SettingsPanelBinding bind(View view) {
        // The first condition always runs and assigns id, so id is definitely set by the time the
        // throw reads it.
        int id;
        CustomSwitch toggleSwitch;
        LinearLayout sectionOne;
        AppCompatTextView labelOne;
        FrameLayout frameOne;
        AppCompatImageView iconOne;
        AppCompatTextView labelTwo;
        FrameLayout frameTwo;
        AppCompatTextView labelThree;
        FrameLayout frameThree;
        LinearLayout sectionTwo;
        AppCompatTextView labelFour;
        Group groupOne;
        FrameLayout frameFour;
        FrameLayout frameFive;
        FrameLayout frameSix;
        FrameLayout frameSeven;
        FrameLayout frameEight;
        FrameLayout frameNine;
        AppCompatTextView labelFive;
        TextView textSix;
        FrameLayout frameTen;
        ConstraintLayout rootLayout;
        LinearLayout sectionThree;
        AppCompatTextView labelSeven;
        AppCompatTextView labelEight;
        LinearLayout sectionFour;
        AppCompatTextView labelNine;
        Group groupTwo;
        Group groupThree;
        AppCompatImageView iconTwo;
        AppCompatTextView labelTen;
        RelativeLayout relativeRoot;
        CustomSwitch toggleSwitchTwo;
        // Each clause assigns id before its lookup, and && stops at the first null. The message
        // therefore names the first missing ID in this order. For example, if both city_tv and
        // port_tv are absent, only city_tv is reported. Reordering the clauses changes which ID a
        // failure reports. Each cast throws ClassCastException if the found view has another type.
        if ((toggleSwitch = (CustomSwitch) b_2.m(id = ViewIds.ad_blocker_cs, view)) != null
                && (sectionOne = (LinearLayout) b_2.m(id = ViewIds.autoProtectLl, view)) != null
                && (labelOne = (AppCompatTextView) b_2.m(id = ViewIds.city_tv, view)) != null
                && (frameOne = (FrameLayout) b_2.m(id = ViewIds.city_tv_ing, view)) != null
                && (iconOne = (AppCompatImageView) b_2.m(id = ViewIds.country_flag, view)) != null
                && (labelTwo = (AppCompatTextView) b_2.m(id = ViewIds.country_flag_fail, view)) != null
                && (frameTwo = (FrameLayout) b_2.m(id = ViewIds.country_flag_ing, view)) != null
                && (labelThree = (AppCompatTextView) b_2.m(id = ViewIds.country_tv, view)) != null
                && (frameThree = (FrameLayout) b_2.m(id = ViewIds.country_tv_ing, view)) != null
                && (sectionTwo = (LinearLayout) b_2.m(id = ViewIds.custom_dns_ll, view)) != null
                && (labelFour = (AppCompatTextView) b_2.m(id = ViewIds.custom_dns_tv, view)) != null
                && (groupOne = (Group) b_2.m(id = ViewIds.custom_group, view)) != null
                && (frameFour = (FrameLayout) b_2.m(id = ViewIds.dividing_kill_switch, view)) != null
                && (frameFive = (FrameLayout) b_2.m(id = ViewIds.dividing_line_1, view)) != null
                && (frameSix = (FrameLayout) b_2.m(id = ViewIds.dividing_line_2, view)) != null
                && (frameSeven = (FrameLayout) b_2.m(id = ViewIds.dividing_line_3, view)) != null
                && (frameEight = (FrameLayout) b_2.m(id = ViewIds.dividing_line_5, view)) != null
                && (frameNine = (FrameLayout) b_2.m(id = ViewIds.dividing_line_adblock, view)) != null
                && (labelFive = (AppCompatTextView) b_2.m(id = ViewIds.fresh_state_tv, view)) != null
                && (textSix = (TextView) b_2.m(id = ViewIds.ip_tv, view)) != null
                && (frameTen = (FrameLayout) b_2.m(id = ViewIds.ip_tv_ing, view)) != null
                && (rootLayout = (ConstraintLayout) b_2.m(id = ViewIds.kill_switch_cl, view)) != null
                && (sectionThree = (LinearLayout) b_2.m(id = ViewIds.port_ll, view)) != null
                && (labelSeven = (AppCompatTextView) b_2.m(id = ViewIds.port_tv, view)) != null
                && (labelEight = (AppCompatTextView) b_2.m(id = ViewIds.protectValueTv, view)) != null
                && (sectionFour = (LinearLayout) b_2.m(id = ViewIds.protocol_ll, view)) != null
                && (labelNine = (AppCompatTextView) b_2.m(id = ViewIds.protocol_tv, view)) != null
                && (groupTwo = (Group) b_2.m(id = ViewIds.queried_group, view)) != null
                && (groupThree = (Group) b_2.m(id = ViewIds.querying_group, view)) != null
                && (iconTwo = (AppCompatImageView) b_2.m(id = ViewIds.refresh_iv, view)) != null
                && (labelTen = (AppCompatTextView) b_2.m(id = ViewIds.smart_type, view)) != null
                && (relativeRoot = (RelativeLayout) b_2.m(id = ViewIds.split_tunnel_rl, view)) != null
                && (toggleSwitchTwo = (CustomSwitch) b_2.m(id = ViewIds.startupSwitch, view)) != null) {
            // view is cast to NestedScrollView, so bind must be given a tree whose top view is
            // one.
            return new SettingsPanelBinding((NestedScrollView) view, toggleSwitch, sectionOne, labelOne, frameOne, iconOne, labelTwo, frameTwo, labelThree, frameThree, sectionTwo, labelFour, groupOne, frameFour, frameFive, frameSix, frameSeven, frameEight, frameNine, labelFive, textSix, frameTen, rootLayout, sectionThree, labelSeven, labelEight, sectionFour, labelNine, groupTwo, groupThree, iconTwo, labelTen, relativeRoot, toggleSwitchTwo);
        }
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        return scrollRoot;
    }
}
