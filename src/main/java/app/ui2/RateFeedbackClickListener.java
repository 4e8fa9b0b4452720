/*
 * Click handler for the rate feedback page. Value 0 closes it. Any other value logs
 * rated_con_close, reports the feedback together with the stored recent_connect_ip value and the
 * comment text, sets result code 1001 and then closes.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.RateFeedBackActivity;

import java.util.ArrayList;

import analytics.Analytics;
import app.binding.RateFeedBackBinding;
import app.network.FeedbackType;
import app.network.ProbeReporter;

public final class RateFeedbackClickListener implements View.OnClickListener {
    // 0 only closes the page, other values send the feedback first
    public final int which;
    public final RateFeedBackActivity $this_runOnUiThread;

    public RateFeedbackClickListener(RateFeedBackActivity rateFeedBackActivity, int which) {
        this.which = which;
        this.$this_runOnUiThread = rateFeedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        RateFeedBackActivity rateFeedBackActivity = this.$this_runOnUiThread;
        switch (this.which) {
            case 0:
                rateFeedBackActivity.finish();
                return;
            default: {
                Analytics.logEvent("rated_con_close", null);
                FeedbackType feedbackType = FeedbackType.RateConnection;
                String str = rateFeedBackActivity.getFeedbackText();
                String string = com.bumptech.glide.e_2.i().getString("recent_connect_ip", "");
                RateFeedBackBinding binding = (RateFeedBackBinding) rateFeedBackActivity.binding;
                // With a null binding, String.valueOf turns the null into the four-letter text
                // null. The last argument is a new empty list.
                ProbeReporter.report(feedbackType, str, "", string, String.valueOf(binding != null ? binding.feedComments.getText() : null), new ArrayList<>());
                // The result is set before finish, so the caller receives code 1001 when the page
                // closes.
                rateFeedBackActivity.setResult(1001);
                rateFeedBackActivity.finish();
                return;
            }
        }
    }
}
