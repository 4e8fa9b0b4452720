/*
 * Routes ViewPager2 page events to a target picked by kind. Kind 0 moves the add-rules tab
 * indicator, kind 1 drives the home banner carousel, and kind 2 the review banner's auto scroll.
 * Kind 3 refreshes a RemoteConfigUpdateBuilder, and kind 4 passes events on to a list of
 * callbacks. On every event the target is cast to the type its kind expects, so the constructor's
 * kind and target must match. In the two scroll handlers, unhandled kinds call the base class; in
 * onPageSelected, every kind outside 0 to 3 is treated as the list.
 */
package app.ui2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.home.BannerRotateRunnable;
import app.home.HomeFragment;
import app.home.HomeSection;
import app.premium2.BannerAdapter;
import binding.AddRulesBinding;
import app.binding.HomeScreenBinding;
import com.pack.deeply.words.pages.activity.AddRulesActivity;
import com.pack.deeply.words.view.ReviewBannerView;
import com.pack.deeply.words.view.TabIndicatorView;
import operation.OperationBanner;
import app.config.RemoteConfigUpdateBuilder;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final /* synthetic */ int kind;
    /**
     * An AddRulesActivity, HomeFragment, ReviewBannerView, RemoteConfigUpdateBuilder or ArrayList
     * of callbacks, matching kinds 0 to 4.
     */
    public final /* synthetic */ Object target;

    public PageChangeDispatcher() {
        this.kind = 4;
        // The capacity of 3 only sizes the backing array; the list starts empty.
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                // Only state 0 is acted on, and the flag check makes the section update run once
                // per scroll even if state 0 is reported again.
                if (i == 0) {
                    HomeFragment homeFragment = (HomeFragment) target;
                    if (homeFragment.getPagerScrolling()) {
                        homeFragment.setPagerScrolling(false);
                        homeFragment.updateSection("operation_banner_ready");
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Base call first; then auto scroll is paused on state 1 and resumed on state 0
                // only after a pause recorded by this branch.
                super.onPageScrollStateChanged(i);
                ReviewBannerView reviewBannerView = (ReviewBannerView) target;
                if (i == 0) {
                    if (reviewBannerView.isPaused) {
                        reviewBannerView.isPaused = false;
                        reviewBannerView.startAutoScroll();
                        return;
                    }
                    return;
                } else if (i == 1) {
                    reviewBannerView.isPaused = true;
                    // The job is cancelled and the field set to null, so nothing keeps a reference
                    // to the stopped job.
                    Job job = reviewBannerView.autoScrollJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    reviewBannerView.autoScrollJob = null;
                    return;
                } else {
                    return;
                }
            case 3:
                ((RemoteConfigUpdateBuilder) target).refresh(false);
                return;
            case 4:
                try {
                    // If a callback adds or removes callbacks during this loop, the iterator
                    // throws; that error is rethrown as IllegalStateException with the cause kept.
                    Iterator it = ((ArrayList) target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                super.onPageScrollStateChanged(i);
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddRulesBinding addRulesBinding = (AddRulesBinding) ((AddRulesActivity) target).binding;
                if (addRulesBinding != null) {
                    TabIndicatorView tabIndicatorView = addRulesBinding.tabIndicator;
                    if (tabIndicatorView != null) {
                        // Page index plus offset gives a fractional position, e.g. page 1 scrolled
                        // 0.25 toward page 2 gives 1.25; invalidate is needed because only a field
                        // was written.
                        tabIndicatorView.indicatorPosition = f + i;
                        tabIndicatorView.invalidate();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                try {
                    Iterator it = ((ArrayList) target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrolled(i, f, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                super.onPageScrolled(i, f, offsetPixels);
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddRulesBinding addRulesBinding = (AddRulesBinding) ((AddRulesActivity) target).binding;
                if (addRulesBinding != null) {
                    TabIndicatorView tabIndicatorView = addRulesBinding.tabIndicator;
                    if (tabIndicatorView != null) {
                        // On selection the indicator animates to the whole page index, while
                        // onPageScrolled sets fractional positions directly.
                        tabIndicatorView.animateToPosition(i);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                BannerAdapter bannerAdapter = homeFragment.getBannerAdapter();
                // getOrNull stops an index past the adapter's items from throwing; in that case no
                // impression is reported.
                OperationBanner operationBanner = (OperationBanner) CollectionsKt.getOrNull(bannerAdapter.getItems(), i);
                if (operationBanner != null) {
                    homeFragment.reportBannerShown(operationBanner.getCommon().getId());
                }
                HomeScreenBinding homeScreenBinding = (HomeScreenBinding) homeFragment.binding;
                if (homeScreenBinding != null) {
                    View view = homeScreenBinding.rootLayout;
                    if (view != null) {
                        BannerRotateRunnable bannerRotateRunnable = homeFragment.getBannerRotateRunnable();
                        // Removing before posting means that, after each selection, at most one
                        // delayed run of this runnable is pending from here.
                        view.removeCallbacks(bannerRotateRunnable);
                        homeFragment.setBannerTickerRunning(false);
                        // Rotation restarts only with two or more banners, the operation section
                        // showing and canShowBanner true, so a single banner leaves the ticker
                        // stopped; the 3000 ms delay restarts on each selection.
                        if (bannerAdapter.getItems().size() > 1 && homeFragment.getCurrentSection() == HomeSection.OPERATION && homeFragment.canShowBanner()) {
                            view.postDelayed(bannerRotateRunnable, 3000L);
                            homeFragment.setBannerTickerRunning(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onPageSelected(i);
                ((ReviewBannerView) target).updateIndicators(i);
                return;
            case 3:
                ((RemoteConfigUpdateBuilder) target).refresh(false);
                return;
            default:
                try {
                    // Kind 4 and any kind outside 0 to 3 reach this branch, so the target must be
                    // the callback list.
                    Iterator it = ((ArrayList) target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * A target of the wrong type for the kind only fails, with ClassCastException, when an event
     * arrives.
     */
    public PageChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
