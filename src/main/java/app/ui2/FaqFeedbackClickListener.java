/*
 * Handles clicks on the FAQ detail screen, with the kind given at construction picking the action:
 * kind 0 logs a contact_us event and hands a FaqLinkClickRunner to d_2.i, kinds 1 and 2 rate the
 * answer, and any other kind closes the screen. The two rating kinds mirror each other. Each sets
 * its own button to the selected look with a white icon, resets the other button and icon, and
 * highlights the chosen icon. It then logs a helpful event whose flag is true for kind 1 and false
 * for kind 2.
 */
package app.ui2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import app.async.LinkTextHelper;
import app.billing.NetworkProbe;
import app.binding.FaqDetailBinding;
import com.pack.deeply.words.R;
import app.resources.DrawableResources;
import com.pack.deeply.words.pages.activity.FAQDetailActivity;

public final class FaqFeedbackClickListener implements View.OnClickListener {
    /**
     * Fixed in the constructor; 0, 1 and 2 are the specific actions, and every other value
     * finishes the activity.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ FAQDetailActivity activity;

    public /* synthetic */ FaqFeedbackClickListener(FAQDetailActivity fAQDetailActivity, int i) {
        this.kind = i;
        this.activity = fAQDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FAQDetailActivity fAQDetailActivity = this.activity;
        switch (i) {
            case 0:
                int contactIndex = FAQDetailActivity.DEFAULT_INDEX;
                // A new NetworkProbe is built for each click, so no event state carries over
                // between clicks.
                NetworkProbe contactProbe = new NetworkProbe();
                // This screen logs EventBundleLambda(0), where the FAQ list passes 2. Logging
                // happens before the contact flow opens.
                contactProbe.register("contact_us", new EventBundleLambda(0));
                contactProbe.flushLogs();
                com.bumptech.glide.d_2.i(fAQDetailActivity, new FaqLinkClickRunner(fAQDetailActivity, 0));
                return;
            case 1: {
                int helpfulIndex = FAQDetailActivity.DEFAULT_INDEX;
                // The binding is read again and null-checked before each view change, so a click
                // after the binding is cleared changes no views but still logs the event.
                FaqDetailBinding goodButtonBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (goodButtonBinding != null) {
                    // Background 02 marks the chosen button and 01 the other one; kind 2 swaps
                    // these roles.
                    goodButtonBinding.goodHelpfulLl.setBackgroundResource(DrawableResources.bg_good_evaluate_02);
                }
                FaqDetailBinding goodIconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (goodIconBinding != null) {
                    // SRC_IN keeps the icon's shape and replaces its colour with white.
                    goodIconBinding.ivGood.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                }
                FaqDetailBinding badButtonBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (badButtonBinding != null) {
                    badButtonBinding.badHelpfulLl.setBackgroundResource(DrawableResources.bg_bad_evaluate_01);
                }
                FaqDetailBinding badIconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (badIconBinding != null) {
                    // The other icon goes back to the themed colour, so pressing one button always
                    // undoes the other's selected state.
                    badIconBinding.ivBad.setColorFilter(fAQDetailActivity.getColor(R.color.color_dbdee3_fff_20), PorterDuff.Mode.SRC_IN);
                }
                FaqDetailBinding iconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (iconBinding != null) {
                    // Only the icon just chosen is highlighted.
                    LinkTextHelper.highlight(iconBinding.ivGood);
                }
                NetworkProbe helpfulProbe = new NetworkProbe();
                // The last argument is true for a helpful rating; kind 2 sends the same event name
                // with false.
                helpfulProbe.register("helpful", new AnalyticsEventBuilder(0, fAQDetailActivity, true));
                helpfulProbe.flushLogs();
                return;
            }
            case 2: {
                int unhelpfulIndex = FAQDetailActivity.DEFAULT_INDEX;
                FaqDetailBinding badButtonBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (badButtonBinding != null) {
                    // Same steps as kind 1, with the roles of the two buttons swapped.
                    badButtonBinding.badHelpfulLl.setBackgroundResource(DrawableResources.bg_bad_evaluate_02);
                }
                FaqDetailBinding badIconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (badIconBinding != null) {
                    badIconBinding.ivBad.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                }
                FaqDetailBinding goodButtonBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (goodButtonBinding != null) {
                    goodButtonBinding.goodHelpfulLl.setBackgroundResource(DrawableResources.bg_good_evaluate_01);
                }
                FaqDetailBinding goodIconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (goodIconBinding != null) {
                    goodIconBinding.ivGood.setColorFilter(fAQDetailActivity.getColor(R.color.color_dbdee3_fff_20), PorterDuff.Mode.SRC_IN);
                }
                FaqDetailBinding iconBinding = (FaqDetailBinding) fAQDetailActivity.binding;
                if (iconBinding != null) {
                    LinkTextHelper.highlight(iconBinding.ivBad);
                }
                NetworkProbe helpfulProbe = new NetworkProbe();
                helpfulProbe.register("helpful", new AnalyticsEventBuilder(0, fAQDetailActivity, false));
                helpfulProbe.flushLogs();
                return;
            }
            default:
                int backIndex = FAQDetailActivity.DEFAULT_INDEX;
                // Any kind other than 0, 1 or 2 closes the detail screen.
                fAQDetailActivity.finish();
                return;
        }
    }
}
