/*
 * Builds the premium tab's binding from the fragment_premium layout. inflate creates the view
 * tree, bind looks up eleven child views by id and checks each for null, and the constructor
 * stores them as final fields. getRoot returns the ScrollView root. Callers can start from a
 * LayoutInflater through inflate, or from an existing view through bind.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The premium tab: plan list, continue, skip, restore and terms, and the loading animation.
 */
public final class ProxyListBinding implements BaseBinding {
    public final ScrollView root;
    public final LinearLayout lottieLl;
    public final LottieAnimationView lottie;
    public final RecyclerView premiumList;
    public final AppCompatTextView moreDevicesDes;
    public final AppCompatTextView premiumContinue;
    public final AppCompatTextView skipFreePage;
    public final AppCompatTextView premiumRestoreTv;
    public final AppCompatTextView premiumTermsTv;
    public final AppCompatTextView premiumSignTv;
    public final AppCompatTextView priceText;
    public final LinearLayout actionLayout;

    public ProxyListBinding(ScrollView root, LinearLayout lottieLl, LottieAnimationView lottie, RecyclerView premiumList, AppCompatTextView moreDevicesDes, AppCompatTextView premiumContinue, AppCompatTextView skipFreePage, AppCompatTextView premiumRestoreTv, AppCompatTextView premiumTermsTv, AppCompatTextView premiumSignTv, AppCompatTextView priceText, LinearLayout actionLayout) {
        this.root = root;
        this.lottieLl = lottieLl;
        this.lottie = lottie;
        this.premiumList = premiumList;
        this.moreDevicesDes = moreDevicesDes;
        this.premiumContinue = premiumContinue;
        this.skipFreePage = skipFreePage;
        this.premiumRestoreTv = premiumRestoreTv;
        this.premiumTermsTv = premiumTermsTv;
        this.premiumSignTv = premiumSignTv;
        this.priceText = priceText;
        this.actionLayout = actionLayout;
    }

    /**
     * With no parent, the inflater has no container from which to build the root's layout params.
     */
    public static ProxyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProxyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand makes inflate return the layout root itself
        // rather than the parent, which is the view that bind must cast to ScrollView.
        View view = inflater.inflate(R.layout.fragment_premium, parent, false);
        // If attachToParent is true, parent must be non-null; otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ProxyListBinding bind(View view) {
        // id is reassigned just before each lookup, so when the chain stops it still holds the id
        // of the lookup that returned null. The first clause always runs, so id is always set by
        // the time the throw reads it.
        int id;
        LinearLayout lottieLl;
        LottieAnimationView lottie;
        RecyclerView premiumList;
        AppCompatTextView moreDevicesDes;
        AppCompatTextView premiumContinue;
        AppCompatTextView skipFreePage;
        AppCompatTextView premiumRestoreTv;
        AppCompatTextView premiumTermsTv;
        AppCompatTextView premiumSignTv;
        AppCompatTextView priceText;
        LinearLayout actionLayout;
        // The && chain stops at the first null. For example, if lottie_ll and lottie are found but
        // premiumList is not, id stays R.id.premiumList and the later ids are never tried.
        // priceText is read from R.id.priceDes and actionLayout from R.id.btn_container, so those
        // ids do not match the field names.
        if ((lottieLl = (LinearLayout) b_2.m(id = R.id.lottie_ll, view)) != null
                && (lottie = (LottieAnimationView) b_2.m(id = R.id.lottie, view)) != null
                && (premiumList = (RecyclerView) b_2.m(id = R.id.premiumList, view)) != null
                && (moreDevicesDes = (AppCompatTextView) b_2.m(id = R.id.more_devices_des, view)) != null
                && (premiumContinue = (AppCompatTextView) b_2.m(id = R.id.premiumContinue, view)) != null
                && (skipFreePage = (AppCompatTextView) b_2.m(id = R.id.skip_free_page, view)) != null
                && (premiumRestoreTv = (AppCompatTextView) b_2.m(id = R.id.premium_restore_tv, view)) != null
                && (premiumTermsTv = (AppCompatTextView) b_2.m(id = R.id.premium_terms_tv, view)) != null
                && (premiumSignTv = (AppCompatTextView) b_2.m(id = R.id.premium_sign_tv, view)) != null
                && (priceText = (AppCompatTextView) b_2.m(id = R.id.priceDes, view)) != null
                && (actionLayout = (LinearLayout) b_2.m(id = R.id.btn_container, view)) != null) {
            // The root is cast to ScrollView without a check, so a layout whose root is another
            // type throws ClassCastException here, after all eleven lookups have passed.
            return new ProxyListBinding((ScrollView) view, lottieLl, lottie, premiumList, moreDevicesDes, premiumContinue, skipFreePage, premiumRestoreTv, premiumTermsTv, premiumSignTv, priceText, actionLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name instead of a number.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
