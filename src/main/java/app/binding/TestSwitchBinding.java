/*
 * Holds the test switches screen's thirty-three views as final fields set once by the constructor,
 * and getRoot returns the NestedScrollView root for BaseBinding. Three fields are CustomSwitch,
 * one is an ImageView and twenty-eight are TextView. The binding stores no state beyond these
 * references; each switch and button does whatever its caller wires to it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.pack.deeply.words.view.CustomSwitch;

import viewbase.BaseBinding;

/**
 * The test switches screen: ad and payment switches, ad id and group test entries, and the
 * country, store and sim location buttons with their labels.
 */
public final class TestSwitchBinding implements BaseBinding {
    /**
     * The root is a NestedScrollView, so the long list of entries scrolls inside it.
     */
    public final NestedScrollView root;
    public final TextView admob;
    public final ImageView closeIv;
    /**
     * cnCheckSwitch, needAdSwitch and thirdPaySwitch are the only CustomSwitch fields; any on and
     * off state is read from these views, not kept in the binding.
     */
    public final CustomSwitch cnCheckSwitch;
    public final TextView cnTv;
    public final TextView combo1;
    public final TextView combo2;
    public final TextView group1;
    public final TextView group2;
    public final TextView group3;
    public final TextView groupReset;
    public final TextView irTv;
    public final CustomSwitch needAdSwitch;
    public final TextView payTest;
    public final TextView ruTv;
    /**
     * The five sim fields include simResetTv next to the four location entries, mirroring the five
     * store fields below.
     */
    public final TextView simCnTv;
    public final TextView simIrTv;
    public final TextView simResetTv;
    public final TextView simRuTv;
    public final TextView simUsTv;
    public final TextView sizeProbeTest;
    /**
     * The store set has the same suffixes as the sim set (Cn, Ir, Reset, Ru, Us), so the two
     * groups are easy to swap by mistake when passing arguments.
     */
    public final TextView storeCnTv;
    public final TextView storeIrTv;
    public final TextView storeResetTv;
    public final TextView storeRuTv;
    public final TextView storeUsTv;
    public final CustomSwitch thirdPaySwitch;
    public final TextView tmTv;
    public final TextView topon;
    public final TextView usTv;
    /**
     * userCountryTv, userSimLocationTv and userStoreLocationTv are separate labels from the
     * buttons above; updating a label after a button press is up to the caller.
     */
    public final TextView userCountryTv;
    public final TextView userSimLocationTv;
    public final TextView userStoreLocationTv;

    /**
     * Twenty-eight TextView parameters sit in alphabetical field order, so any two of them passed
     * in each other's slots compile and bind the wrong views.
     */
    public TestSwitchBinding(NestedScrollView root, TextView admob, ImageView closeIv, CustomSwitch cnCheckSwitch, TextView cnTv, TextView combo1, TextView combo2, TextView group1, TextView group2, TextView group3, TextView groupReset, TextView irTv, CustomSwitch needAdSwitch, TextView payTest, TextView ruTv, TextView simCnTv, TextView simIrTv, TextView simResetTv, TextView simRuTv, TextView simUsTv, TextView sizeProbeTest, TextView storeCnTv, TextView storeIrTv, TextView storeResetTv, TextView storeRuTv, TextView storeUsTv, CustomSwitch thirdPaySwitch, TextView tmTv, TextView topon, TextView usTv, TextView userCountryTv, TextView userSimLocationTv, TextView userStoreLocationTv) {
        this.root = root;
        this.admob = admob;
        this.closeIv = closeIv;
        this.cnCheckSwitch = cnCheckSwitch;
        this.cnTv = cnTv;
        this.combo1 = combo1;
        this.combo2 = combo2;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.groupReset = groupReset;
        this.irTv = irTv;
        this.needAdSwitch = needAdSwitch;
        this.payTest = payTest;
        this.ruTv = ruTv;
        this.simCnTv = simCnTv;
        this.simIrTv = simIrTv;
        this.simResetTv = simResetTv;
        this.simRuTv = simRuTv;
        this.simUsTv = simUsTv;
        this.sizeProbeTest = sizeProbeTest;
        this.storeCnTv = storeCnTv;
        this.storeIrTv = storeIrTv;
        this.storeResetTv = storeResetTv;
        this.storeRuTv = storeRuTv;
        this.storeUsTv = storeUsTv;
        this.thirdPaySwitch = thirdPaySwitch;
        this.tmTv = tmTv;
        this.topon = topon;
        this.usTv = usTv;
        this.userCountryTv = userCountryTv;
        this.userSimLocationTv = userSimLocationTv;
        this.userStoreLocationTv = userStoreLocationTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
