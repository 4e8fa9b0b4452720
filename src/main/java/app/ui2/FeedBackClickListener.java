/*
 * Click handler for FeedBackActivity whose kind picks one of four actions: toggling the result
 * LiveData, closing the screen, submitting feedback, or opening the support link. The submit
 * branch gathers the title, comments, email, a recent IP value and the picked image paths. It
 * hands them to ProbeReporter.report, then sets result 1001 and finishes.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.pack.deeply.words.pages.activity.FeedBackActivity;

import app.async.NetUtils;
import app.binding.FeedBackActivityBinding;
import app.network.FeedbackType;
import app.network.ProbeReporter;

public final class FeedBackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedBackActivity activity;

    public FeedBackClickListener(FeedBackActivity feedBackActivity, int i) {
        this.kind = i;
        this.activity = feedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackActivity this$0 = this.activity;
        switch (this.kind) {
            case 0: {
                MutableLiveData<Boolean> liveData = this$0.getResultLiveData();
                // An unset value counts as false, so the first toggle stores true.
                Boolean bool = liveData.getValue();
                liveData.setValue(!(bool != null ? bool.booleanValue() : false));
                return;
            }
            case 1: {
                this$0.finish();
                return;
            }
            case 2: {
                FeedbackType feedbackType = FeedbackType.Feedback;
                String category = this$0.getRequestTitle();
                FeedBackActivityBinding binding = (FeedBackActivityBinding) this$0.binding;
                // With no binding, String.valueOf receives null and yields the text "null", which
                // is then reported as the content.
                String content = String.valueOf(binding != null ? binding.feedComments.getText() : null);
                String recentIp = com.bumptech.glide.e_2.i().e("recent_connect_ip", "");
                FeedBackActivityBinding binding2 = (FeedBackActivityBinding) this$0.binding;
                // Argument order is type, title, email, recent IP, content, images; content is
                // read first but passed fifth.
                ProbeReporter.report(feedbackType, category, String.valueOf(binding2 != null ? binding2.feedEmail.getText() : null), recentIp, content, this$0.getImagePaths());
                // setResult runs before finish so the calling activity receives code 1001.
                this$0.setResult(1001);
                this$0.finish();
                return;
            }
            default: {
                NetUtils.openUrl(this$0, "https://t.me/example_support");
                return;
            }
        }
    }
}
