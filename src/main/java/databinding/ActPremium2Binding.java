/*
 * Gives the premium screen typed handles on the act_premium_2 views. inflate creates the view tree
 * and passes it to bind. bind looks the required ids up one by one and throws at the first that is
 * absent; otherwise it builds the binding around the root ScrollView and wraps the pay-way row in
 * its own AddRuleItemBinding. getRoot hands back that ScrollView.
 */
package databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pack.deeply.words.R;
import com.pack.deeply.words.view.WrapContentListView;
import listitems.AddRuleItemBinding;

import viewbase.BaseBinding;

/**
 * The second premium screen: plan list, pay-way row, continue, terms and privacy.
 */
public final class ActPremium2Binding implements BaseBinding {
    public final ScrollView root;
    public final AppCompatImageView premiumBack;
    public final TextView comboGroupDes;
    public final WrapContentListView goodsList;
    public final AppCompatTextView moreDevicesDes;
    /**
     * The included pay-way row, held as a nested binding made from that row's root view rather
     * than as a raw view.
     */
    public final AddRuleItemBinding inlinePayWay;
    public final AppCompatTextView premiumContinue;
    public final TextView termsTv;
    public final TextView privacyTv;

    public ActPremium2Binding(ScrollView root, AppCompatImageView premiumBack, TextView comboGroupDes, WrapContentListView goodsList, AppCompatTextView moreDevicesDes, AddRuleItemBinding inlinePayWay, AppCompatTextView premiumContinue, TextView termsTv, TextView privacyTv) {
        this.root = root;
        this.premiumBack = premiumBack;
        this.comboGroupDes = comboGroupDes;
        this.goodsList = goodsList;
        this.moreDevicesDes = moreDevicesDes;
        this.inlinePayWay = inlinePayWay;
        this.premiumContinue = premiumContinue;
        this.termsTv = termsTv;
        this.privacyTv = privacyTv;
    }

    public static ActPremium2Binding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root takes no layout parameters from any container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static ActPremium2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and the view is added by hand, so a given parent still
        // supplies the root's layout parameters; parent must not be null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.act_premium_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static ActPremium2Binding bind(View view) {
        // Each lookup sets id before its result is checked, so when the chain stops, id still
        // names the view that was missing.
        int id;
        AppCompatImageView premiumBack;
        TextView comboGroupDes;
        WrapContentListView goodsList;
        AppCompatTextView moreDevicesDes;
        View inlinePayWayView;
        AppCompatTextView premiumContinue;
        TextView termsTv;
        TextView privacyTv;
        if ((premiumBack = (AppCompatImageView) b_2.m(id = R.id.premium_back, view)) != null
                && (comboGroupDes = (TextView) b_2.m(id = R.id.comboGroupDes, view)) != null
                && (goodsList = (WrapContentListView) b_2.m(id = R.id.goodsList, view)) != null
                && (moreDevicesDes = (AppCompatTextView) b_2.m(id = R.id.more_devices_des, view)) != null
                && (inlinePayWayView = b_2.m(id = R.id.inlinePayWay, view)) != null
                && (premiumContinue = (AppCompatTextView) b_2.m(id = R.id.premiumContinue, view)) != null
                && (termsTv = (TextView) b_2.m(id = R.id.termsTv, view)) != null
                && (privacyTv = (TextView) b_2.m(id = R.id.privacyTv, view)) != null) {
            // bind must get the layout's root: the cast to ScrollView throws ClassCastException
            // for any other view.
            return new ActPremium2Binding((ScrollView) view, premiumBack, comboGroupDes, goodsList, moreDevicesDes, AddRuleItemBinding.bind(inlinePayWayView), premiumContinue, termsTv, privacyTv);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
