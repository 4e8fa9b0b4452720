/*
 * Holds the rewarded-servers layout's views in final fields fixed by the constructor, and returns
 * the outer ConstraintLayout from getRoot as BaseBinding requires.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The rewarded servers screen: header, server list and check mark.
 */
public final class ActivityRewardedServersBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout headerLay;
    public final ImageView itemCheckIv;
    public final RecyclerView serverList;
    public final View serverStatusBar;
    public final TextView titleSub;

    /**
     * Takes views already found in one inflated layout; root and headerLay are both
     * ConstraintLayout, so their order matters even though the compiler cannot catch a swap.
     */
    public ActivityRewardedServersBinding(ConstraintLayout root, ConstraintLayout headerLay, ImageView itemCheckIv, RecyclerView serverList, View serverStatusBar, TextView titleSub) {
        this.root = root;
        this.headerLay = headerLay;
        this.itemCheckIv = itemCheckIv;
        this.serverList = serverList;
        this.serverStatusBar = serverStatusBar;
        this.titleSub = titleSub;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
