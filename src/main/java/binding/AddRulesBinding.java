/*
 * Holds the add-rules layout's views in final fields that the constructor sets once and nothing
 * changes afterwards. Screen code reads them directly, and getRoot returns the outer
 * ConstraintLayout to the BaseBinding caller.
 */
package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pack.deeply.words.view.TabIndicatorView;

import viewbase.BaseBinding;

/**
 * The add rules screen: back, title, the two tabs with their indicator, and the rule pages.
 */
public final class AddRulesBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView back;
    public final AppCompatTextView title;
    public final TabIndicatorView tabIndicator;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Stores each view as passed, with no lookup or null check, so the caller must already have
     * taken all six from the same inflated layout.
     */
    public AddRulesBinding(ConstraintLayout root, AppCompatImageView back, AppCompatTextView title, TabIndicatorView tabIndicator, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.back = back;
        this.title = title;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
