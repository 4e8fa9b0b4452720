/*
 * Holds final references to the root and eleven child views of the activity_halloween_event
 * layout, so callers reach them without repeated lookups. The one-argument inflate delegates to
 * the three-argument one. That one inflates the layout, optionally adds it to a parent, and hands
 * the new view to bind. bind resolves each child by resource ID and builds the instance through
 * the constructor. Each reference is set once, so a binding stays tied to the view tree it was
 * built from.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The Halloween offer screen: the discounted plans, their countdown and claim.
 */
public final class HalloweenEventActivityBinding implements BaseBinding {
    /**
     * Typed as ConstraintLayout because bind casts the inflated view to it; getRoot hands this
     * field out.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView pageBack;
    public final AppCompatTextView claimDiscount;
    public final RecyclerView productList;
    public final AppCompatTextView discountNumTitle;
    public final AppCompatTextView currProductDes;
    /**
     * This and the five text views after it come from tv_01 through tv_06 in that order: the first
     * pair is tv_01/tv_02, the second tv_03/tv_04 and the third tv_05/tv_06.
     */
    public final AppCompatTextView firstTens;
    public final AppCompatTextView firstUnits;
    public final AppCompatTextView secondTens;
    public final AppCompatTextView secondUnits;
    public final AppCompatTextView thirdTens;
    public final AppCompatTextView thirdUnits;

    /**
     * Stores each argument as given, with no null or type checks. Most parameters share the type
     * AppCompatTextView, so swapping two of them still compiles; only the argument order ties each
     * view to its field.
     */
    public HalloweenEventActivityBinding(ConstraintLayout root, AppCompatImageView pageBack, AppCompatTextView claimDiscount, RecyclerView productList, AppCompatTextView discountNumTitle, AppCompatTextView currProductDes, AppCompatTextView firstTens, AppCompatTextView firstUnits, AppCompatTextView secondTens, AppCompatTextView secondUnits, AppCompatTextView thirdTens, AppCompatTextView thirdUnits) {
        this.root = root;
        this.pageBack = pageBack;
        this.claimDiscount = claimDiscount;
        this.productList = productList;
        this.discountNumTitle = discountNumTitle;
        this.currProductDes = currProductDes;
        this.firstTens = firstTens;
        this.firstUnits = firstUnits;
        this.secondTens = secondTens;
        this.secondUnits = secondUnits;
        this.thirdTens = thirdTens;
        this.thirdUnits = thirdUnits;
    }

    public static HalloweenEventActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned view is left detached.
        return inflate(inflater, null, false);
    }

    public static HalloweenEventActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the call returns the layout's own root
        // rather than the parent; bind needs that root to cast it and search beneath it.
        View view = inflater.inflate(R.layout.activity_halloween_event, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static HalloweenEventActivityBinding bind(View view) {
        // Assigned in the first condition, which always runs, so the compiler accepts its use in
        // the throw below.
        int id;
        AppCompatImageView pageBack;
        AppCompatTextView claimDiscount;
        RecyclerView productList;
        AppCompatTextView discountNumTitle;
        AppCompatTextView currProductDes;
        AppCompatTextView firstTens;
        AppCompatTextView firstUnits;
        AppCompatTextView secondTens;
        AppCompatTextView secondUnits;
        AppCompatTextView thirdTens;
        AppCompatTextView thirdUnits;
        // Short-circuit chain: id is set just before each lookup, so the first null result stops
        // the chain with id still naming that view. Example: if product_list yields null, id
        // equals R.id.product_list, the eight lookups after it are skipped, and the message names
        // product_list.
        if ((pageBack = (AppCompatImageView) b_2.m(id = R.id.page_back, view)) != null
                && (claimDiscount = (AppCompatTextView) b_2.m(id = R.id.claim_discount, view)) != null
                && (productList = (RecyclerView) b_2.m(id = R.id.product_list, view)) != null
                && (discountNumTitle = (AppCompatTextView) b_2.m(id = R.id.discount_num_title, view)) != null
                && (currProductDes = (AppCompatTextView) b_2.m(id = R.id.curr_product_des, view)) != null
                && (firstTens = (AppCompatTextView) b_2.m(id = R.id.tv_01, view)) != null
                && (firstUnits = (AppCompatTextView) b_2.m(id = R.id.tv_02, view)) != null
                && (secondTens = (AppCompatTextView) b_2.m(id = R.id.tv_03, view)) != null
                && (secondUnits = (AppCompatTextView) b_2.m(id = R.id.tv_04, view)) != null
                && (thirdTens = (AppCompatTextView) b_2.m(id = R.id.tv_05, view)) != null
                && (thirdUnits = (AppCompatTextView) b_2.m(id = R.id.tv_06, view)) != null) {
            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new HalloweenEventActivityBinding((ConstraintLayout) view, pageBack, claimDiscount, productList, discountNumTitle, currProductDes, firstTens, firstUnits, secondTens, secondUnits, thirdTens, thirdUnits);
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
