/*
 * Gives callers direct references to every view of one ScrollView-rooted screen, so they need no
 * repeated lookups. The static bind method takes the inflated root and runs one lookup per ViewIds
 * entry in a fixed order. It casts each result to its widget type and, only if none is null,
 * passes them all with the root to the constructor; otherwise it throws with the name of the id
 * that failed. After that nothing changes, and getRoot returns the same ScrollView that bind
 * received.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import viewbase.BaseBinding;

/**
 * Every field is final and set once by the constructor, so a binding never switches to other
 * views; a freshly inflated layout needs a new bind call.
 */
public final class DetailScrollBinding implements BaseBinding {
    /**
     * The root passed to bind, cast to ScrollView; getRoot returns it.
     */
    public final ScrollView scrollRoot;
    /**
     * The id, not the field name, decides what each field holds: nameText, addressText and
     * phoneText come from freeTagLoggedIn, freeTagUnLogin and free_trial_text, so check bind
     * before renaming either side.
     */
    public final AppCompatTextView nameText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView phoneText;
    /**
     * topLayout, middleLayout, bottomLayout and sideLayout come from is_vip_cl, mine_account_cl,
     * no_login_cl and not_vip_cl.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final AppCompatTextView sectionTitleText;
    /**
     * The numbered rows follow their order in bind's lookup chain: firstRow is mine_feedback_rl,
     * secondRow mine_help_rl, thirdRow mine_invite_rl, and so on up to eleventhRow from tg_rl;
     * footerRow is the last lookup of all.
     */
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final AppCompatImageView thumbImage;
    public final RelativeLayout thirdRow;
    /**
     * dividerOne and dividerTwo stay plain View because bind assigns them without a cast, so any
     * widget type at mine_line1 and mine_line3 is accepted.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final AppCompatTextView valueText;
    public final RelativeLayout fourthRow;
    public final RelativeLayout fifthRow;
    public final RelativeLayout sixthRow;
    public final RelativeLayout seventhRow;
    public final AppCompatTextView labelText;
    public final AppCompatTextView unitText;
    /**
     * Declared as TextView rather than AppCompatTextView, so the view at mine_vip_expire_tv only
     * has to be some TextView for the cast in bind to pass.
     */
    public final TextView emptyText;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout sideLayout;
    public final RelativeLayout eighthRow;
    public final AppCompatTextView noteText;
    public final RelativeLayout ninthRow;
    public final AppCompatTextView buttonText;
    public final RelativeLayout tenthRow;
    public final RelativeLayout eleventhRow;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footnoteText;
    public final AppCompatTextView ribbonText;
    /**
     * chipsRow and filtersRow are the LinearLayoutCompat views at vipTagLoggedIn and
     * vipTagUnLogin.
     */
    public final LinearLayoutCompat chipsRow;
    public final LinearLayoutCompat filtersRow;
    public final RelativeLayout footerRow;
    
    /**
     * Stores the arguments as given, with no null or type checks. Only bind guarantees that each
     * one is non-null and of the declared type, so direct callers take on that duty. The argument
     * order must match the order in bind's constructor call.
     */
    public DetailScrollBinding(final ScrollView scrollRoot, final AppCompatTextView nameText, final AppCompatTextView addressText, final AppCompatTextView phoneText, final ConstraintLayout topLayout, final ConstraintLayout middleLayout, final AppCompatTextView sectionTitleText, final RelativeLayout firstRow, final RelativeLayout secondRow, final AppCompatImageView thumbImage, final RelativeLayout thirdRow, final View dividerOne, final View dividerTwo, final AppCompatTextView valueText, final RelativeLayout fourthRow, final RelativeLayout fifthRow, final RelativeLayout sixthRow, final RelativeLayout seventhRow, final AppCompatTextView labelText, final AppCompatTextView unitText, final TextView emptyText, final ConstraintLayout bottomLayout, final ConstraintLayout sideLayout, final RelativeLayout eighthRow, final AppCompatTextView noteText, final RelativeLayout ninthRow, final AppCompatTextView buttonText, final RelativeLayout tenthRow, final RelativeLayout eleventhRow, final AppCompatTextView captionText, final AppCompatTextView footnoteText, final AppCompatTextView ribbonText, final LinearLayoutCompat chipsRow, final LinearLayoutCompat filtersRow, final RelativeLayout footerRow) {
        this.scrollRoot = scrollRoot;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.sectionTitleText = sectionTitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thumbImage = thumbImage;
        this.thirdRow = thirdRow;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.valueText = valueText;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.labelText = labelText;
        this.unitText = unitText;
        this.emptyText = emptyText;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
        this.eighthRow = eighthRow;
        this.noteText = noteText;
        this.ninthRow = ninthRow;
        this.buttonText = buttonText;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.ribbonText = ribbonText;
        this.chipsRow = chipsRow;
        this.filtersRow = filtersRow;
        this.footerRow = footerRow;
    }

    /**
     * Binds the mine tab's layout, whose root must be the ScrollView. Throws NullPointerException
     * naming the first required view that the layout lacks.
     */
    public static DetailScrollBinding bind(View view) {
        // id is written inside each condition just before its lookup, so when the && chain stops
        // on a null it still holds the failing id. The first operand always runs, which is why
        // Java treats id as assigned in the throw below.
        int id;
        // These locals are filled only as side effects of the condition; they are definitely
        // assigned inside the if body because reaching it means every && operand ran.
        AppCompatTextView nameText;
        AppCompatTextView addressText;
        AppCompatTextView phoneText;
        ConstraintLayout topLayout;
        ConstraintLayout middleLayout;
        AppCompatTextView sectionTitleText;
        RelativeLayout firstRow;
        RelativeLayout secondRow;
        AppCompatImageView thumbImage;
        RelativeLayout thirdRow;
        View dividerOne;
        View dividerTwo;
        AppCompatTextView valueText;
        RelativeLayout fourthRow;
        RelativeLayout fifthRow;
        RelativeLayout sixthRow;
        RelativeLayout seventhRow;
        AppCompatTextView labelText;
        AppCompatTextView unitText;
        TextView emptyText;
        ConstraintLayout bottomLayout;
        ConstraintLayout sideLayout;
        RelativeLayout eighthRow;
        AppCompatTextView noteText;
        RelativeLayout ninthRow;
        AppCompatTextView buttonText;
        RelativeLayout tenthRow;
        RelativeLayout eleventhRow;
        AppCompatTextView captionText;
        AppCompatTextView footnoteText;
        AppCompatTextView ribbonText;
        LinearLayoutCompat chipsRow;
        LinearLayoutCompat filtersRow;
        RelativeLayout footerRow;
        // Each operand records the id, passes it with the root to b_2.m, casts the result and
        // tests it for null. Short-circuiting skips all later lookups after the first null, so
        // reordering operands changes which id the exception names. A view of the wrong widget
        // type fails here with ClassCastException instead of the exception below.
        if ((nameText = (AppCompatTextView) b_2.m(id = ViewIds.freeTagLoggedIn, view)) != null
                && (addressText = (AppCompatTextView) b_2.m(id = ViewIds.freeTagUnLogin, view)) != null
                && (phoneText = (AppCompatTextView) b_2.m(id = ViewIds.free_trial_text, view)) != null
                && (topLayout = (ConstraintLayout) b_2.m(id = ViewIds.is_vip_cl, view)) != null
                && (middleLayout = (ConstraintLayout) b_2.m(id = ViewIds.mine_account_cl, view)) != null
                && (sectionTitleText = (AppCompatTextView) b_2.m(id = ViewIds.mine_account_tv, view)) != null
                && (firstRow = (RelativeLayout) b_2.m(id = ViewIds.mine_feedback_rl, view)) != null
                && (secondRow = (RelativeLayout) b_2.m(id = ViewIds.mine_help_rl, view)) != null
                && (thumbImage = (AppCompatImageView) b_2.m(id = ViewIds.mine_icon, view)) != null
                && (thirdRow = (RelativeLayout) b_2.m(id = ViewIds.mine_invite_rl, view)) != null
                && (dividerOne = b_2.m(id = ViewIds.mine_line1, view)) != null
                && (dividerTwo = b_2.m(id = ViewIds.mine_line3, view)) != null
                && (valueText = (AppCompatTextView) b_2.m(id = ViewIds.mine_privacy_policy, view)) != null
                && (fourthRow = (RelativeLayout) b_2.m(id = ViewIds.mine_rate_us_rl, view)) != null
                && (fifthRow = (RelativeLayout) b_2.m(id = ViewIds.mine_restore_purchase_rl, view)) != null
                && (sixthRow = (RelativeLayout) b_2.m(id = ViewIds.mine_settings_rl, view)) != null
                && (seventhRow = (RelativeLayout) b_2.m(id = ViewIds.mine_special_features_rl, view)) != null
                && (labelText = (AppCompatTextView) b_2.m(id = ViewIds.mine_terms_of_service, view)) != null
                && (unitText = (AppCompatTextView) b_2.m(id = ViewIds.mine_version_tv, view)) != null
                && (emptyText = (TextView) b_2.m(id = ViewIds.mine_vip_expire_tv, view)) != null
                && (bottomLayout = (ConstraintLayout) b_2.m(id = ViewIds.no_login_cl, view)) != null
                && (sideLayout = (ConstraintLayout) b_2.m(id = ViewIds.not_vip_cl, view)) != null
                && (eighthRow = (RelativeLayout) b_2.m(id = ViewIds.notificationRl, view)) != null
                && (noteText = (AppCompatTextView) b_2.m(id = ViewIds.notificationUnreadCount, view)) != null
                && (ninthRow = (RelativeLayout) b_2.m(id = ViewIds.pushNotifyRl, view)) != null
                && (buttonText = (AppCompatTextView) b_2.m(id = ViewIds.pushNotifyTypeTv, view)) != null
                && (tenthRow = (RelativeLayout) b_2.m(id = ViewIds.redeem_code_rl, view)) != null
                && (eleventhRow = (RelativeLayout) b_2.m(id = ViewIds.tg_rl, view)) != null
                && (captionText = (AppCompatTextView) b_2.m(id = ViewIds.uidTagLoggedIn, view)) != null
                && (footnoteText = (AppCompatTextView) b_2.m(id = ViewIds.uidTagUnLogin, view)) != null
                && (ribbonText = (AppCompatTextView) b_2.m(id = ViewIds.upgrade_now_btn, view)) != null
                && (chipsRow = (LinearLayoutCompat) b_2.m(id = ViewIds.vipTagLoggedIn, view)) != null
                && (filtersRow = (LinearLayoutCompat) b_2.m(id = ViewIds.vipTagUnLogin, view)) != null
                && (footerRow = (RelativeLayout) b_2.m(id = ViewIds.youtube_rl, view)) != null) {
            // The root is cast only after every lookup succeeds; a root that is not a ScrollView
            // throws ClassCastException here.
            return new DetailScrollBinding((ScrollView) view, nameText, addressText, phoneText, topLayout, middleLayout, sectionTitleText, firstRow, secondRow, thumbImage, thirdRow, dividerOne, dividerTwo, valueText, fourthRow, fifthRow, sixthRow, seventhRow, labelText, unitText, emptyText, bottomLayout, sideLayout, eighthRow, noteText, ninthRow, buttonText, tenthRow, eleventhRow, captionText, footnoteText, ribbonText, chipsRow, filtersRow, footerRow);
        }
        // Reached only when a lookup returned null. For example, if every lookup before
        // mine_help_rl succeeds and that one returns null, id equals ViewIds.mine_help_rl,
        // getResourceName turns it into its resource name for the message, and the later ids are
        // never checked.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    
    /**
     * Returns the view bind was called with, so code that only knows BaseBinding can add or show
     * the whole screen.
     */
    @Override
    public View getRoot() {
        return this.scrollRoot;
    }
}
