/*
 * Creates and holds the World Cup offer layout's views. inflate builds the view tree and passes it
 * to bind, which checks each required id's lookup result in turn and throws when one is null. The
 * constructor then stores the results in final fields, and getRoot returns the top view that bind
 * cast to ConstraintLayout.
 */
package bindings;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pack.deeply.words.R;
import com.pack.deeply.words.view.WorldCupHeaderView;

import viewbase.BaseBinding;

/**
 * The World Cup premium offer: header, offer list, continue, and the close, restore, terms and
 * privacy links.
 */
public final class WorldCupPremiumBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView closeView;
    public final TextView discountBadge;
    public final WorldCupHeaderView headerView;
    public final RecyclerView offersRv;
    public final TextView premiumContinue;
    public final TextView privacyTv;
    public final TextView restoreTv;
    public final TextView termsTv;

    public WorldCupPremiumBinding(ConstraintLayout root, ImageView closeView, TextView discountBadge, WorldCupHeaderView headerView, RecyclerView offersRv, TextView premiumContinue, TextView privacyTv, TextView restoreTv, TextView termsTv) {
        this.root = root;
        this.closeView = closeView;
        this.discountBadge = discountBadge;
        this.headerView = headerView;
        this.offersRv = offersRv;
        this.premiumContinue = premiumContinue;
        this.privacyTv = privacyTv;
        this.restoreTv = restoreTv;
        this.termsTv = termsTv;
    }

    public static WorldCupPremiumBinding inflate(LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the view is inflated without layout params
        // from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    public static WorldCupPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches through addView below, so a given parent
        // still supplies layout params; parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_world_cup_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static WorldCupPremiumBinding bind(View view) {
        int id;
        ImageView closeView;
        TextView discountBadge;
        WorldCupHeaderView headerView;
        RecyclerView offersRv;
        TextView premiumContinue;
        TextView privacyTv;
        TextView restoreTv;
        TextView termsTv;
        // Each condition assigns id before its lookup, so when the chain stops at a null, id holds
        // that view's id. For example, if closeView and discountBadge are found but headerView's
        // lookup yields null, the exception names R.id.headerView and the later lookups never run.
        if ((closeView = (ImageView) b_2.m(id = R.id.closeView, view)) != null
                && (discountBadge = (TextView) b_2.m(id = R.id.discountBadge, view)) != null
                && (headerView = (WorldCupHeaderView) b_2.m(id = R.id.headerView, view)) != null
                && (offersRv = (RecyclerView) b_2.m(id = R.id.offersRv, view)) != null
                && (premiumContinue = (TextView) b_2.m(id = R.id.premiumContinue, view)) != null
                && (privacyTv = (TextView) b_2.m(id = R.id.privacyTv, view)) != null
                && (restoreTv = (TextView) b_2.m(id = R.id.restoreTv, view)) != null
                && (termsTv = (TextView) b_2.m(id = R.id.termsTv, view)) != null) {
            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails with ClassCastException rather than the NullPointerException below. A child of
            // the wrong type fails the same way at its own cast above.
            return new WorldCupPremiumBinding((ConstraintLayout) view, closeView, discountBadge, headerView, offersRv, premiumContinue, privacyTv, restoreTv, termsTv);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
