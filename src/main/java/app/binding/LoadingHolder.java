/*
 * Holds final references to a ScrollView root and eight child views. Instances are made only
 * through the constructor, which stores each argument as given.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The cold-start premium screen: plan list, continue, restore, terms and close.
 */
public final class LoadingHolder implements BaseBinding {
    /**
     * Because the root is a ScrollView, getRoot hands out the scrolling container, with every
     * child view below inside it.
     */
    public final ScrollView root;
    public final AppCompatImageView closeIv;
    public final AppCompatTextView closeTv;
    public final AppCompatTextView premiumCon7;
    public final AppCompatTextView premiumContinue;
    public final RecyclerView premiumList;
    public final AppCompatTextView premiumRestoreTv;
    public final AppCompatTextView premiumSignTv;
    public final AppCompatTextView premiumTermsTv;

    /**
     * Arguments are stored without checks, so a null passed here surfaces only when that field is
     * used. Five parameters share AppCompatTextView, so swapped arguments still compile.
     */
    public LoadingHolder(ScrollView root, AppCompatImageView closeIv, AppCompatTextView closeTv, AppCompatTextView premiumCon7, AppCompatTextView premiumContinue, RecyclerView premiumList, AppCompatTextView premiumRestoreTv, AppCompatTextView premiumSignTv, AppCompatTextView premiumTermsTv) {
        this.root = root;
        this.closeIv = closeIv;
        this.closeTv = closeTv;
        this.premiumCon7 = premiumCon7;
        this.premiumContinue = premiumContinue;
        this.premiumList = premiumList;
        this.premiumRestoreTv = premiumRestoreTv;
        this.premiumSignTv = premiumSignTv;
        this.premiumTermsTv = premiumTermsTv;
    }

    /**
     * Satisfies BaseBinding by returning root widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
