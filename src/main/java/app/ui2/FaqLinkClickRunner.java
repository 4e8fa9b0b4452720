package app.ui2;

import com.pack.deeply.words.pages.activity.FAQDetailActivity;

import app.async.NetUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FaqLinkClickRunner implements Function0 {
    // Selects which community link is opened
    public final int which;
    public final FAQDetailActivity $this_runOnUiThread;

    public FaqLinkClickRunner(FAQDetailActivity fAQDetailActivity, int which) {
        this.which = which;
        this.$this_runOnUiThread = fAQDetailActivity;
    }

    @Override
    public final Object invoke() {
        FAQDetailActivity fAQDetailActivity = this.$this_runOnUiThread;
        // 0 opens its link in a tab. 1 and default both go through openUrl. Negative values and
        // values above 1 get the default link.
        switch (this.which) {
            case 0:
                NetUtils.openUrlInTab(fAQDetailActivity, "https://t.me/example_channel");
                return Unit.INSTANCE;
            case 1:
                NetUtils.openUrl(fAQDetailActivity, "https://t.me/+exampleInvite");
                return Unit.INSTANCE;
            default:
                NetUtils.openUrl(fAQDetailActivity, "https://www.youtube.com/@example_channel");
                return Unit.INSTANCE;
        }
    }
}
