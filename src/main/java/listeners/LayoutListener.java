/*
 * Forwards global-layout callbacks, together with the target, to one of three static handlers
 * chosen by type: 0 calls d_2.a, 1 calls AccessibilityListDelegate.a and any other value calls
 * CustomizableMediaView.b. The target must be of the chosen branch's class, or the cast throws
 * ClassCastException when layout fires.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.monetization.ads.nativeads.CustomizableMediaView;
import com.vungle.ads.internal.ui.view.d_2;
import com.yandex.div.core.view2.AccessibilityListDelegate;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
                d_2.a((d_2) this.target);
                break;
            case 1:
                AccessibilityListDelegate.a((AccessibilityListDelegate) this.target);
                break;
            default:
                CustomizableMediaView.b((CustomizableMediaView) this.target);
                break;
        }
    }
}
