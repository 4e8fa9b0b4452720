/*
 * Holds final references to the root and five child views of the dialog_low_score layout. inflate
 * creates the tree and hands it to bind. bind resolves the children by ID in a fixed order and
 * throws on the first one absent; the constructor only stores the views.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The dialog after a low rating: its offer texts, close and continue.
 */
public final class LowScoreBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView tvContinueLimited;
    public final AppCompatImageView btnClose;
    public final LinearLayout btnContainer;
    public final AppCompatTextView diamondTv01;
    /**
     * Bound from diamond_tv_02, the last ID bind checks.
     */
    public final AppCompatTextView diamondTv02;

    public LowScoreBinding(ConstraintLayout root, AppCompatTextView tvContinueLimited, AppCompatImageView btnClose, LinearLayout btnContainer, AppCompatTextView diamondTv01, AppCompatTextView diamondTv02) {
        this.root = root;
        this.tvContinueLimited = tvContinueLimited;
        this.btnClose = btnClose;
        this.btnContainer = btnContainer;
        this.diamondTv01 = diamondTv01;
        this.diamondTv02 = diamondTv02;
    }

    public static LowScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LowScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; any
        // attaching is done by addView below.
        View view = inflater.inflate(R.layout.dialog_low_score, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static LowScoreBinding bind(View view) {
        // Set by the first condition, which always runs, so the throw can read it.
        int id;
        AppCompatTextView tvContinueLimited;
        AppCompatImageView btnClose;
        LinearLayout btnContainer;
        AppCompatTextView diamondTv01;
        AppCompatTextView diamondTv02;
        // The first four IDs match those HighScoreBinding.bind checks, in the same order, and
        // diamond_tv_02 comes last. The chain stops at the first null, e.g. a null for
        // diamond_tv_01 skips diamond_tv_02 and names diamond_tv_01.
        if ((tvContinueLimited = (AppCompatTextView) b_2.m(id = R.id.tv_continue_limited, view)) != null
                && (btnClose = (AppCompatImageView) b_2.m(id = R.id.btn_close, view)) != null
                && (btnContainer = (LinearLayout) b_2.m(id = R.id.btn_container, view)) != null
                && (diamondTv01 = (AppCompatTextView) b_2.m(id = R.id.diamond_tv_01, view)) != null
                && (diamondTv02 = (AppCompatTextView) b_2.m(id = R.id.diamond_tv_02, view)) != null) {
            // Unchecked root cast; a root of another type throws ClassCastException.
            return new LowScoreBinding((ConstraintLayout) view, tvContinueLimited, btnClose, btnContainer, diamondTv01, diamondTv02);
        }
        // Reached only after a null lookup; the message carries that view's full resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
