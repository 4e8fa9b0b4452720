/*
 * Holds the views of the screen inflated from activity_connect_started and builds itself from that
 * layout. inflate creates the view tree, adds it to a parent when asked, then passes it to bind.
 * bind looks up twenty-five children by id in a fixed order, stops at the first lookup that yields
 * null and throws naming that id. Only when all of them are found does it cast the root to
 * ConstraintLayout and pass everything to the constructor, and getRoot then returns that root.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.pack.deeply.words.R;

import com.pack.deeply.words.view.ScanSweepView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import viewbase.BaseBinding;

/**
 * The screen shown after connecting: IP, city and flag with their loading placeholders, latency,
 * the share bar with its sweep, the rating stars and the native ad container; the connecting,
 * connected, detail and disconnected groups and the upload/download totals and rates.
 */
public final class ConnectBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final FrameLayout cityTvIng;
    public final ImageView closeIV;
    public final FrameLayout countryFlagIng;
    /**
     * Found under id countryFlag. Likewise ipText is found under myIpTv, latencyView under
     * latencyValue, locationText under cityTv, and the upload and download texts under uploadValue
     * and downloadValue, so searching for a field's own name misses its id.
     */
    public final ImageView flagImage;
    public final TextView ipText;
    public final FrameLayout ipTvIng;
    public final TextView latencyView;
    public final TextView locationText;
    public final ConstraintLayout nativeAdContainer;
    public final ImageView refreshIv;
    public final ConstraintLayout shareBar;
    public final ScanSweepView shareScan;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /**
     * These four groups and the two rate texts are looked up through R.id; the other children go
     * through ViewIds.
     */
    public final Group connectingGroup;
    public final Group connectedGroup;
    public final Group detailGroup;
    public final Group disconnectedGroup;
    public final TextView uploadText;
    public final TextView downloadText;
    public final TextView uploadRateText;
    public final TextView downloadRateText;

    /**
     * Parameters follow the field order, not bind's lookup order: bind finds flagImage before
     * countryFlagIng but passes it after. Adding a view therefore needs a field, a parameter, a
     * lookup and a constructor argument, each at its matching position.
     */
    public ConnectBinding(ConstraintLayout root, FrameLayout cityTvIng, ImageView closeIV, FrameLayout countryFlagIng, ImageView flagImage, TextView ipText, FrameLayout ipTvIng, TextView latencyView, TextView locationText, ConstraintLayout nativeAdContainer, ImageView refreshIv, ConstraintLayout shareBar, ScanSweepView shareScan, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Group connectingGroup, Group connectedGroup, Group detailGroup, Group disconnectedGroup, TextView uploadText, TextView downloadText, TextView uploadRateText, TextView downloadRateText) {
        this.root = root;
        this.cityTvIng = cityTvIng;
        this.closeIV = closeIV;
        this.countryFlagIng = countryFlagIng;
        this.flagImage = flagImage;
        this.ipText = ipText;
        this.ipTvIng = ipTvIng;
        this.latencyView = latencyView;
        this.locationText = locationText;
        this.nativeAdContainer = nativeAdContainer;
        this.refreshIv = refreshIv;
        this.shareBar = shareBar;
        this.shareScan = shareScan;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.connectingGroup = connectingGroup;
        this.connectedGroup = connectedGroup;
        this.detailGroup = detailGroup;
        this.disconnectedGroup = disconnectedGroup;
        this.uploadText = uploadText;
        this.downloadText = downloadText;
        this.uploadRateText = uploadRateText;
        this.downloadRateText = downloadRateText;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and is not attached.
     */
    public static ConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls parent.addView, so it needs a non-null parent.
     */
    public static ConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params because attachToRoot is false. With
        // true, inflate would return the parent rather than the new view, and bind needs the new
        // view.
        View view = inflater.inflate(LayoutRes.activity_connect_started, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws, a view already added above stays in parent.
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ConnectBinding bind(View view) {
        // Each lookup sets this before it runs, so after a failed chain it holds the id of the
        // view that came back null.
        int id;
        FrameLayout cityTvIng;
        ImageView closeIV;
        FrameLayout countryFlagIng;
        ImageView flagImage;
        TextView ipText;
        FrameLayout ipTvIng;
        TextView latencyView;
        TextView locationText;
        ConstraintLayout nativeAdContainer;
        ImageView refreshIv;
        ConstraintLayout shareBar;
        ScanSweepView shareScan;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        Group connectingGroup;
        Group connectedGroup;
        Group detailGroup;
        Group disconnectedGroup;
        TextView uploadText;
        TextView downloadText;
        TextView uploadRateText;
        TextView downloadRateText;
        // The chain runs left to right and short-circuits. If star3 comes back null, id is
        // ViewIds.star3, star4 onward are never looked up, and the exception names star3. Each
        // result is cast before its null check, so a child of another type throws
        // ClassCastException rather than this message.
        if ((locationText = (TextView) b_2.m(id = ViewIds.cityTv, view)) != null
                && (cityTvIng = (FrameLayout) b_2.m(id = ViewIds.cityTvIng, view)) != null
                && (closeIV = (ImageView) b_2.m(id = ViewIds.closeIV, view)) != null
                && (flagImage = (ImageView) b_2.m(id = ViewIds.countryFlag, view)) != null
                && (countryFlagIng = (FrameLayout) b_2.m(id = ViewIds.countryFlagIng, view)) != null
                && (ipTvIng = (FrameLayout) b_2.m(id = ViewIds.ipTvIng, view)) != null
                && (latencyView = (TextView) b_2.m(id = ViewIds.latencyValue, view)) != null
                && (ipText = (TextView) b_2.m(id = ViewIds.myIpTv, view)) != null
                && (nativeAdContainer = (ConstraintLayout) b_2.m(id = ViewIds.nativeAdContainer, view)) != null
                && (refreshIv = (ImageView) b_2.m(id = ViewIds.refresh_iv, view)) != null
                && (shareBar = (ConstraintLayout) b_2.m(id = ViewIds.shareBar, view)) != null
                && (shareScan = (ScanSweepView) b_2.m(id = ViewIds.shareScan, view)) != null
                && (star1 = (ImageView) b_2.m(id = ViewIds.star1, view)) != null
                && (star2 = (ImageView) b_2.m(id = ViewIds.star2, view)) != null
                && (star3 = (ImageView) b_2.m(id = ViewIds.star3, view)) != null
                && (star4 = (ImageView) b_2.m(id = ViewIds.star4, view)) != null
                && (star5 = (ImageView) b_2.m(id = ViewIds.star5, view)) != null
                && (connectingGroup = (Group) b_2.m(id = R.id.connectingGroup, view)) != null
                && (connectedGroup = (Group) b_2.m(id = R.id.connectedGroup, view)) != null
                && (detailGroup = (Group) b_2.m(id = R.id.detailGroup, view)) != null
                && (disconnectedGroup = (Group) b_2.m(id = R.id.disconnectedGroup, view)) != null
                && (uploadText = (TextView) b_2.m(id = ViewIds.uploadValue, view)) != null
                && (downloadText = (TextView) b_2.m(id = ViewIds.downloadValue, view)) != null
                && (uploadRateText = (TextView) b_2.m(id = R.id.uploadRateText, view)) != null
                && (downloadRateText = (TextView) b_2.m(id = R.id.downloadRateText, view)) != null) {
            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout, even when every child was found.
            return new ConnectBinding((ConstraintLayout) view, cityTvIng, closeIV, countryFlagIng, flagImage, ipText, ipTvIng, latencyView, locationText, nativeAdContainer, refreshIv, shareBar, shareScan, star1, star2, star3, star4, star5, connectingGroup, connectedGroup, detailGroup, disconnectedGroup, uploadText, downloadText, uploadRateText, downloadRateText);
        }
        // getResourceName gives the package:type/name form of the failed id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
