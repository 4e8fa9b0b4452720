/*
 * Gives the server sheet typed handles on the activity_server views: status bar, drag area, title,
 * refresh button, tabs and pager, pay hint row, watch-ad bar, refresh result card and banner
 * container. inflate builds the tree and passes it to bind. bind checks thirteen required ids in
 * field order and throws, naming the first one absent; otherwise it builds the binding around the
 * root, cast to ConstraintLayout. getRoot returns that root.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The server sheet: tabs and pages of servers, refresh and its result, and the pay hint.
 */
public final class ActivityServerBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final View serverStatusBar;
    public final View serverDragArea;
    public final AppCompatTextView serverTitle;
    public final AppCompatImageView seversRefreshIv;
    public final TabLayout serverTab;
    public final ViewPager2 serverViewpager;
    public final ConstraintLayout payHintCl;
    public final LinearLayout watchAdBar;
    public final LinearLayout refreshStatusCard;
    public final AppCompatImageView refreshStatusIcon;
    public final AppCompatTextView refreshStatusText;
    /**
     * A FrameLayout that bind requires, so a built binding always carries a non-null banner
     * container.
     */
    public final FrameLayout bannerContainer;
    /**
     * titleView is filled from the pay_hint id, so it is the pay hint text and is separate from
     * serverTitle.
     */
    public final AppCompatTextView titleView;

    public ActivityServerBinding(ConstraintLayout root, View serverStatusBar, View serverDragArea, AppCompatTextView serverTitle, AppCompatImageView seversRefreshIv, TabLayout serverTab, ViewPager2 serverViewpager, ConstraintLayout payHintCl, LinearLayout watchAdBar, LinearLayout refreshStatusCard, AppCompatImageView refreshStatusIcon, AppCompatTextView refreshStatusText, FrameLayout bannerContainer, AppCompatTextView titleView) {
        this.root = root;
        this.serverStatusBar = serverStatusBar;
        this.serverDragArea = serverDragArea;
        this.serverTitle = serverTitle;
        this.seversRefreshIv = seversRefreshIv;
        this.serverTab = serverTab;
        this.serverViewpager = serverViewpager;
        this.payHintCl = payHintCl;
        this.watchAdBar = watchAdBar;
        this.refreshStatusCard = refreshStatusCard;
        this.refreshStatusIcon = refreshStatusIcon;
        this.refreshStatusText = refreshStatusText;
        this.bannerContainer = bannerContainer;
        this.titleView = titleView;
    }

    public static ActivityServerBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root without container layout parameters and unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityServerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate never attaches the view itself; addView does it when asked and then needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_server, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ActivityServerBinding bind(View view) {
        // Set inside each lookup in turn, so after a null result it is the id the exception names.
        int id;
        View serverStatusBar;
        View serverDragArea;
        AppCompatTextView serverTitle;
        AppCompatImageView seversRefreshIv;
        TabLayout serverTab;
        ViewPager2 serverViewpager;
        ConstraintLayout payHintCl;
        LinearLayout watchAdBar;
        LinearLayout refreshStatusCard;
        AppCompatImageView refreshStatusIcon;
        AppCompatTextView refreshStatusText;
        FrameLayout bannerContainer;
        AppCompatTextView titleView;
        // The && chain ends at the first null: if refreshStatusIcon and bannerContainer were both
        // missing, only refreshStatusIcon would be reported.
        if ((serverStatusBar = (View) b_2.m(id = R.id.server_statusBar, view)) != null
                && (serverDragArea = (View) b_2.m(id = R.id.server_drag_area, view)) != null
                && (serverTitle = (AppCompatTextView) b_2.m(id = R.id.server_title, view)) != null
                && (seversRefreshIv = (AppCompatImageView) b_2.m(id = R.id.seversRefreshIv, view)) != null
                && (serverTab = (TabLayout) b_2.m(id = R.id.server_tab, view)) != null
                && (serverViewpager = (ViewPager2) b_2.m(id = R.id.server_viewpager, view)) != null
                && (payHintCl = (ConstraintLayout) b_2.m(id = R.id.pay_hint_cl, view)) != null
                && (watchAdBar = (LinearLayout) b_2.m(id = R.id.watch_ad_bar, view)) != null
                && (refreshStatusCard = (LinearLayout) b_2.m(id = R.id.refreshStatusCard, view)) != null
                && (refreshStatusIcon = (AppCompatImageView) b_2.m(id = R.id.refreshStatusIcon, view)) != null
                && (refreshStatusText = (AppCompatTextView) b_2.m(id = R.id.refreshStatusText, view)) != null
                && (bannerContainer = (FrameLayout) b_2.m(id = R.id.banner_container, view)) != null
                && (titleView = (AppCompatTextView) b_2.m(id = R.id.pay_hint, view)) != null) {
            // The root is cast to ConstraintLayout, so bind needs the layout's top view; payHintCl
            // is a separate ConstraintLayout found by its own id.
            return new ActivityServerBinding((ConstraintLayout) view, serverStatusBar, serverDragArea, serverTitle, seversRefreshIv, serverTab, serverViewpager, payHintCl, watchAdBar, refreshStatusCard, refreshStatusIcon, refreshStatusText, bannerContainer, titleView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
