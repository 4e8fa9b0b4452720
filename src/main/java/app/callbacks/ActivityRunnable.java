package app.callbacks;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

/**
 * A Runnable that dispatches on kind. A kind of 0 calls TestSuiteActivity.c with the stored
 * activity; any other value calls TestSuiteActivity.i with it.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final TestSuiteActivity activity;

    public ActivityRunnable(TestSuiteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> TestSuiteActivity.c(activity);
            default -> TestSuiteActivity.i(activity);
        }
    }
}
