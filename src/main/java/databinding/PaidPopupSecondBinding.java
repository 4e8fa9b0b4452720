/*
 * Inflates the second paid popup's layout and binds its eleven views into final fields. Both
 * inflate overloads end in bind. bind passes each of the ten required children's R.id, with the
 * root, to b_2.m in a fixed order, and it stops at the first result that is null and throws naming
 * that id. On success it wraps the root ConstraintLayout together with the ten children. The
 * one-argument inflate gives a detached tree, and the three-argument one can attach it to a
 * parent.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The second paid popup: the offer, its price and discount, and continue.
 */
public final class PaidPopupSecondBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeIv;
    public final AppCompatTextView titleTv;
    public final LinearLayout discountInfoLay;
    public final AppCompatTextView discountNum;
    public final AppCompatTextView discountFlag;
    public final AppCompatTextView priceStr;
    public final AppCompatTextView priceDes;
    public final AppCompatTextView freeDesTv;
    public final AppCompatTextView tvPayZero;
    public final AppCompatTextView premiumContinue;

    public PaidPopupSecondBinding(ConstraintLayout root, AppCompatImageView closeIv, AppCompatTextView titleTv, LinearLayout discountInfoLay, AppCompatTextView discountNum, AppCompatTextView discountFlag, AppCompatTextView priceStr, AppCompatTextView priceDes, AppCompatTextView freeDesTv, AppCompatTextView tvPayZero, AppCompatTextView premiumContinue) {
        this.root = root;
        this.closeIv = closeIv;
        this.titleTv = titleTv;
        this.discountInfoLay = discountInfoLay;
        this.discountNum = discountNum;
        this.discountFlag = discountFlag;
        this.priceStr = priceStr;
        this.priceDes = priceDes;
        this.freeDesTv = freeDesTv;
        this.tvPayZero = tvPayZero;
        this.premiumContinue = premiumContinue;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, and the tree stays
     * unattached.
     */
    public static PaidPopupSecondBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaidPopupSecondBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it. Attaching is left
        // false here and done by addView below, so that bind always receives the layout root
        // itself rather than the parent.
        View view = inflater.inflate(R.layout.activity_paid_popup_second, parent, false);
        // If attachToParent is true while parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static PaidPopupSecondBinding bind(View view) {
        // id is reassigned before each lookup, so when the && chain stops it holds the R.id of the
        // lookup that came back null. For example, if discountNum is absent, the chain ends at the
        // fourth test and the exception message names discountNum's resource.
        int id;
        AppCompatImageView closeIv;
        AppCompatTextView titleTv;
        LinearLayout discountInfoLay;
        AppCompatTextView discountNum;
        AppCompatTextView discountFlag;
        AppCompatTextView priceStr;
        AppCompatTextView priceDes;
        AppCompatTextView freeDesTv;
        AppCompatTextView tvPayZero;
        AppCompatTextView premiumContinue;
        if ((closeIv = (AppCompatImageView) b_2.m(id = R.id.closeIv, view)) != null
                && (titleTv = (AppCompatTextView) b_2.m(id = R.id.titleTv, view)) != null
                && (discountInfoLay = (LinearLayout) b_2.m(id = R.id.discountInfoLay, view)) != null
                && (discountNum = (AppCompatTextView) b_2.m(id = R.id.discountNum, view)) != null
                && (discountFlag = (AppCompatTextView) b_2.m(id = R.id.discountFlag, view)) != null
                && (priceStr = (AppCompatTextView) b_2.m(id = R.id.priceStr, view)) != null
                && (priceDes = (AppCompatTextView) b_2.m(id = R.id.priceDes, view)) != null
                && (freeDesTv = (AppCompatTextView) b_2.m(id = R.id.freeDesTv, view)) != null
                && (tvPayZero = (AppCompatTextView) b_2.m(id = R.id.tvPayZero, view)) != null
                && (premiumContinue = (AppCompatTextView) b_2.m(id = R.id.premiumContinue, view)) != null) {
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new PaidPopupSecondBinding((ConstraintLayout) view, closeIv, titleTv, discountInfoLay, discountNum, discountFlag, priceStr, priceDes, freeDesTv, tvPayZero, premiumContinue);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
