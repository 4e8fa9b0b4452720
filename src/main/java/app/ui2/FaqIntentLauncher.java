/*
 * Starts the intent it was built with from the FAQ detail activity, then returns Unit so it fits a
 * no-argument Kotlin function type. Both branches of the switch do the same thing, so the kind has
 * no effect on the result.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import com.pack.deeply.words.pages.activity.FAQDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FaqIntentLauncher implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FAQDetailActivity activity;
    /**
     * Kept until invoke runs; the launcher does not check or change the intent before starting it.
     */
    public final /* synthetic */ Intent intent;

    public /* synthetic */ FaqIntentLauncher(FAQDetailActivity fAQDetailActivity, Intent intent, int i) {
        this.kind = i;
        this.activity = fAQDetailActivity;
        this.intent = intent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FAQDetailActivity fAQDetailActivity = this.activity;
        Intent intent = this.intent;
        switch (i) {
            case 0:
                int launchIndex = FAQDetailActivity.DEFAULT_INDEX;
                fAQDetailActivity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                int fallbackIndex = FAQDetailActivity.DEFAULT_INDEX;
                fAQDetailActivity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
