/*
 * Page-change callback whose page-selected handler does nothing; the other callbacks keep the base
 * class defaults.
 */
package app.ui2;

import androidx.viewpager2.widget.ViewPager2;

public final class NoOpPageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int i) {
    }
}
