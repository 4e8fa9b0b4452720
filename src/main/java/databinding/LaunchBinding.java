/*
 * Holds the splash screen's views in final fields that the constructor sets once, so callers reach
 * each view without searching the tree. getRoot hands back the top ConstraintLayout for whoever
 * attaches the screen.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The splash screen: logo, progress bar with its percentage, and the frame an ad shows in.
 */
public final class LaunchBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivLogo;
    public final ProgressBar progressBar;
    public final AppCompatTextView progressTv;
    public final FrameLayout slashAdContainer;

    /**
     * Stores the views the caller passes exactly as given, with no null checks, so they must all
     * come from the same inflated layout.
     */
    public LaunchBinding(ConstraintLayout root, AppCompatImageView ivLogo, ProgressBar progressBar, AppCompatTextView progressTv, FrameLayout slashAdContainer) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        this.slashAdContainer = slashAdContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
