package app.callbacks;

import android.view.View;
import android.view.WindowInsets;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

/**
 * Passes every insets dispatch to TestSuiteActivity.j with the view and insets, and returns its
 * result unchanged.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) { return TestSuiteActivity.j(v, insets); }
}
