/*
 * Binds a row's root and four text views: a title and three payment-way names. bind looks up each
 * view by id and builds the binding only when all four are found; otherwise it throws. The
 * constructor just stores what it is given.
 */
package listitems;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import viewbase.BaseBinding;

/**
 * The pay-way row that paywalls include: its title and the names of the payment ways.
 */
public final class AddRuleItemBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView subtitleText;
    public final TextView detailText;

    public AddRuleItemBinding(ConstraintLayout root, TextView titleText, TextView hintText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static AddRuleItemBinding bind(View view) {
        int id;
        TextView titleText;
        TextView hintText;
        TextView subtitleText;
        TextView detailText;
        // The && chain stops at the first null, and id is assigned inside each test, so after a
        // failure it holds the id of the lookup that failed. For example, a found title and a null
        // second lookup leave id at the second view's id.
        if ((titleText = (TextView) b_2.m(id = ViewIds.inlinePayWayTitle, view)) != null
                && (hintText = (TextView) b_2.m(id = ViewIds.payWaySberpayName, view)) != null
                && (subtitleText = (TextView) b_2.m(id = ViewIds.payWayTBankName, view)) != null
                && (detailText = (TextView) b_2.m(id = ViewIds.payWayYoomoneyName, view)) != null) {
            // The root is cast to ConstraintLayout, so a view of another type fails here with
            // ClassCastException.
            return new AddRuleItemBinding((ConstraintLayout) view, titleText, hintText, subtitleText, detailText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
