/*
 * Inflates the web screen's layout and binds its WebView and the FrameLayout shown while loading.
 * bind checks the two children in order and throws naming the first one missing. Otherwise it
 * wraps the root FrameLayout with both children.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * A web page with the cover shown while it loads.
 */
public final class WebActivityBinding implements BaseBinding {
    public final FrameLayout root;
    public final WebView webView;
    public final FrameLayout loadingView;

    public WebActivityBinding(FrameLayout root, WebView webView, FrameLayout loadingView) {
        this.root = root;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    public static WebActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent only for layout params; attaching is done by addView
        // below, so bind always gets the layout root. attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static WebActivityBinding bind(View view) {
        // Holds the id last tried. If web_view is found but loading_view is not, the message names
        // loading_view.
        int id;
        WebView webView;
        FrameLayout loadingView;
        if ((webView = (WebView) b_2.m(id = R.id.web_view, view)) != null
                && (loadingView = (FrameLayout) b_2.m(id = R.id.loading_view, view)) != null) {
            // The root must itself be a FrameLayout, or the cast throws ClassCastException.
            return new WebActivityBinding((FrameLayout) view, webView, loadingView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
