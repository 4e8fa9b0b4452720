/*
 * Builds the view holder for the dia_vip_one_hour layout. inflate creates the layout and runs each
 * required view ID through b_2.m in a fixed order. Only when every result is non-null does it wrap
 * the root and five of the views in a new instance. A null result ends the chain and becomes a
 * NullPointerException that names the missing ID. The constructor stores whatever views it
 * receives without checking them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.ScanSweepView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import viewbase.BaseBinding;

public final class DialogVipBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView closeIcon;
    public final TextView continueText;
    public final FrameLayout connectBar;
    public final TextView descriptionText;
    public final TextView titleText;

    public DialogVipBinding(ConstraintLayout root, ImageView closeIcon, TextView continueText, FrameLayout connectBar, TextView descriptionText, TextView titleText) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.continueText = continueText;
        this.connectBar = connectBar;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root stays detached and the
     * caller must add getRoot to a container. The root is cast to ConstraintLayout, and that cast
     * throws ClassCastException if the layout's top element is another type.
     */
    public static DialogVipBinding inflate(LayoutInflater inflater) {
        View layout = inflater.inflate(LayoutRes.dia_vip_one_hour, null, false);
        // id is overwritten just before each lookup. When a check fails and control falls out of
        // the nesting, id still holds the first missing view's ID. For example, if desTv is absent
        // the message names desTv, not titleTv.
        int id = ViewIds.closeIv;
        ImageView closeIcon = (ImageView) android.support.v4.media.session.b_2.m(id, layout);
        if (closeIcon != null) {
            id = ViewIds.conContinue;
            TextView continueText = (TextView) android.support.v4.media.session.b_2.m(id, layout);
            if (continueText != null) {
                id = ViewIds.connectBar;
                FrameLayout connectBar = (FrameLayout) android.support.v4.media.session.b_2.m(id, layout);
                if (connectBar != null) {
                    id = ViewIds.desTv;
                    TextView descriptionText = (TextView) android.support.v4.media.session.b_2.m(id, layout);
                    if (descriptionText != null) {
                        id = ViewIds.shareScan;
                        // shareScan and topIv must be present or inflate throws, but neither is
                        // kept in the binding.
                        ScanSweepView shareScan = (ScanSweepView) android.support.v4.media.session.b_2.m(id, layout);
                        if (shareScan != null) {
                            id = ViewIds.titleTv;
                            TextView titleText = (TextView) android.support.v4.media.session.b_2.m(id, layout);
                            if (titleText != null) {
                                id = ViewIds.topIv;
                                ImageView topIv = (ImageView) android.support.v4.media.session.b_2.m(id, layout);
                                if (topIv != null) {
                                    return new DialogVipBinding((ConstraintLayout) layout, closeIcon, continueText, connectBar, descriptionText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing = layout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
