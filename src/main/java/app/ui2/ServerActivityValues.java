/*
 * Computes one value for the server screen on each call, picked by kind: a colour int, 18% of the
 * screen height as a float, 1200 density-independent pixels converted to pixels, or the system
 * touch slop.
 */
package app.ui2;

import android.view.ViewConfiguration;

import com.pack.deeply.words.R;
import com.pack.deeply.words.pages.activity.ServerActivity;

import kotlin.jvm.functions.Function0;

public final class ServerActivityValues implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ServerActivity activity;

    public /* synthetic */ ServerActivityValues(ServerActivity serverActivity, int i) {
        this.kind = i;
        this.activity = serverActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ServerActivity serverActivity = this.activity;
        switch (i) {
            case 0:
                return Integer.valueOf(serverActivity.getColor(R.color.color_0DC003_00A74D));
            case 1:
                // e.g. a screen 2000 pixels tall gives 360.0.
                return Float.valueOf(serverActivity.getResources().getDisplayMetrics().heightPixels * 0.18f);
            case 2:
                // e.g. a density of 2.0 gives 2400.0 pixels.
                return Float.valueOf(serverActivity.getResources().getDisplayMetrics().density * 1200.0f);
            default:
                return Integer.valueOf(ViewConfiguration.get(serverActivity).getScaledTouchSlop());
        }
    }
}
