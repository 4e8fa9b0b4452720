/*
 * Continuation that keeps the latest resume value in L$0 and re-enters
 * LaunchActivity.loadVipGroupAndReport with itself.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.LaunchActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LaunchContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final LaunchActivity this$0;

    public LaunchContinuation(LaunchActivity launchActivity, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.this$0 = launchActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps every other bit; for example,
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return LaunchActivity.loadVipGroupAndReport(this.this$0, this);
    }
}
