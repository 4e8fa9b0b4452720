package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.RotatingRingView;

import viewbase.BaseBinding;

/**
 * The order status screen shown while a payment redirect is checked: close, the query row and
 * the spinning ring.
 */
public final class RedirectingBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView closeIv;
    public final LinearLayout queryLayout;
    public final RotatingRingView ringView;

    public RedirectingBinding(ConstraintLayout root, ImageView closeIv, LinearLayout queryLayout, RotatingRingView ringView) {
        this.root = root;
        this.closeIv = closeIv;
        this.queryLayout = queryLayout;
        this.ringView = ringView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
