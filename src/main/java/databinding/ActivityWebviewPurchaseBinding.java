/*
 * Holds the back button, progress bar and WebView of a web purchase page. It is built only through
 * its constructor, from views the caller already has, with no layout lookup, and getRoot returns
 * the ConstraintLayout it was given.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbase.BaseBinding;

/**
 * A purchase page in a WebView, with back button and progress bar.
 */
public final class ActivityWebviewPurchaseBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView backIv;
    public final LinearProgressIndicator progress;
    public final WebView webView;

    public ActivityWebviewPurchaseBinding(ConstraintLayout root, ImageView backIv, LinearProgressIndicator progress, WebView webView) {
        this.root = root;
        this.backIv = backIv;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
