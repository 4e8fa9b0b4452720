/*
 * Holds final references to a LinearLayout root, assorted child views and one nested binding
 * object, all stored as passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pack.deeply.words.view.WrapContentListView;

import listitems.AddRuleItemBinding;
import viewbase.BaseBinding;

/**
 * The trial paywall: the goods list, pay-way row, continue and close.
 */
public final class PayWallTrailBinding2 implements BaseBinding {
    /**
     * Because the root is a LinearLayout, the child views below are arranged along one axis.
     */
    public final LinearLayout root;
    public final View bottomDivider;
    public final ImageView closeIv;
    public final TextView comboGroupDes;
    /**
     * A WrapContentListView, a custom class; its sizing behaviour comes from that class.
     */
    public final WrapContentListView goodsList;
    /**
     * Not a view but another binding object, so its views are reached through its own fields
     * rather than directly from here.
     */
    public final AddRuleItemBinding inlinePayWay;
    /**
     * This and line2 through line6 are six FrameLayout fields distinguished only by their number.
     */
    public final FrameLayout line1;
    public final FrameLayout line2;
    public final FrameLayout line3;
    public final FrameLayout line4;
    public final FrameLayout line5;
    public final FrameLayout line6;
    public final FrameLayout premiumBar;
    public final TextView premiumContinue;

    /**
     * Fourteen parameters, six of them FrameLayout in a row; swapping any two compiles, so only
     * argument order ties each to its field. Nothing is null-checked, including the nested
     * binding.
     */
    public PayWallTrailBinding2(LinearLayout root, View bottomDivider, ImageView closeIv, TextView comboGroupDes, WrapContentListView goodsList, AddRuleItemBinding inlinePayWay, FrameLayout line1, FrameLayout line2, FrameLayout line3, FrameLayout line4, FrameLayout line5, FrameLayout line6, FrameLayout premiumBar, TextView premiumContinue) {
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.closeIv = closeIv;
        this.comboGroupDes = comboGroupDes;
        this.goodsList = goodsList;
        this.inlinePayWay = inlinePayWay;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.premiumBar = premiumBar;
        this.premiumContinue = premiumContinue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
