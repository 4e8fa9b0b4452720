package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager (androidx.viewpager) with the two steps its end-of-scroll task runs opened to that
 * task: back to the idle scroll state, then a fresh populate.
 */
public class l_2 extends ViewPager {
    public l_2(Context context) {
        super(context);
    }

    public l_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollState(int newState) {
        super.setScrollState(newState);
    }

    @Override
    public void populate() {
        super.populate();
    }
}
