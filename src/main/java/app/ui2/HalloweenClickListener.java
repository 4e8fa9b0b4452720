/*
 * Click handler for HalloweenEventActivity. One instance is made per button, and the action code
 * passed in decides the branch. In the purchase branch, the pay_click event is logged right after
 * the purchase coroutine is launched, without waiting for it to finish.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.HalloweenEventActivity;

import app.billing.NetworkProbe;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Halloween Event 页面通用点击监听器
 * action = 0 → 关闭页面
 * action != 0 → 发起购买并记录 pay_click 事件
 */
public final class HalloweenClickListener implements View.OnClickListener {

    public final int action;
    public final HalloweenEventActivity activity;

    public HalloweenClickListener(HalloweenEventActivity halloweenEventActivity, int i) {
        this.action = i;
        this.activity = halloweenEventActivity;
    }

    @Override
    public final void onClick(View view) {
        HalloweenEventActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultIndex = HalloweenEventActivity.defaultIndex;
                activity.finish();
                return;
            }
            default: {
                Pair pair = activity.getSelectedProductPair();
                // When no product is selected, the click does nothing: it starts no purchase and
                // writes no log entry.
                if (pair != null) {
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed. launch returns at once, and logging goes
                    // ahead in parallel.
                    BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(activity),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new HalloweenPurchaseCoroutine2(activity, pair, null)
                    );
                    NetworkProbe networkProbe = new NetworkProbe();
                    networkProbe.register("pay_click", new SkuBundleFiller(pair, 2));
                    networkProbe.flushLogs();
                }
                return;
            }
        }
    }

}
