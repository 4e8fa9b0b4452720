/*
 * Inflates the World Cup paywall layout and binds it. The view returned for R.id.inlinePayWay is
 * not cast but handed to AddRuleItemBinding.bind, and the nested binding it returns is stored in
 * payWay. The two text buttons are bound directly. The first required view that comes back null
 * makes bind throw, naming its id.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.R;
import listitems.AddRuleItemBinding;

import viewbase.BaseBinding;

/**
 * The World Cup paywall: pay-way row, continue and retry.
 */
public final class WorldCupPayWallBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AddRuleItemBinding payWay;
    public final AppCompatTextView premiumContinue;
    public final AppCompatTextView retryButton;

    public WorldCupPayWallBinding(ConstraintLayout root, AddRuleItemBinding payWay, AppCompatTextView premiumContinue, AppCompatTextView retryButton) {
        this.root = root;
        this.payWay = payWay;
        this.premiumContinue = premiumContinue;
        this.retryButton = retryButton;
    }

    public static WorldCupPayWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldCupPayWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached, so bind receives the layout
        // root; addView attaches it only when asked.
        View view = inflater.inflate(R.layout.activity_world_cup_pay_wall, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static WorldCupPayWallBinding bind(View view) {
        int id;
        View payWayView;
        AppCompatTextView premiumContinue;
        AppCompatTextView retryButton;
        // The pay-way result stays a plain View, because only its nested binding gives it a type.
        if ((payWayView = b_2.m(id = R.id.inlinePayWay, view)) != null
                && (premiumContinue = (AppCompatTextView) b_2.m(id = R.id.premiumContinue, view)) != null
                && (retryButton = (AppCompatTextView) b_2.m(id = R.id.retry_button, view)) != null) {
            // AddRuleItemBinding.bind is called only after all three lookups have returned
            // non-null views.
            return new WorldCupPayWallBinding((ConstraintLayout) view, AddRuleItemBinding.bind(payWayView), premiumContinue, retryButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
