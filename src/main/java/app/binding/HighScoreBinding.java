/*
 * Holds final references to the root and four child views of the dialog_high_score layout. inflate
 * creates the view tree and passes it to bind. bind resolves the four children by ID in a fixed
 * order, throws on the first one absent, and otherwise hands them to the constructor, which only
 * stores them.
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
 * The dialog after a high rating: its offer text, close and continue.
 */
public final class HighScoreBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView tvContinueLimited;
    public final AppCompatImageView btnClose;
    /**
     * Typed LinearLayout, so bind's cast throws ClassCastException if btn_container is another
     * kind of view.
     */
    public final LinearLayout btnContainer;
    public final AppCompatTextView diamondTv01;

    public HighScoreBinding(ConstraintLayout root, AppCompatTextView tvContinueLimited, AppCompatImageView btnClose, LinearLayout btnContainer, AppCompatTextView diamondTv01) {
        this.root = root;
        this.tvContinueLimited = tvContinueLimited;
        this.btnClose = btnClose;
        this.btnContainer = btnContainer;
        this.diamondTv01 = diamondTv01;
    }

    public static HighScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HighScoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog's own root, which bind casts to
        // ConstraintLayout; any attaching is done by the addView below.
        View view = inflater.inflate(R.layout.dialog_high_score, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static HighScoreBinding bind(View view) {
        // Set by the first condition, which always runs, so it is definitely assigned when the
        // throw reads it.
        int id;
        AppCompatTextView tvContinueLimited;
        AppCompatImageView btnClose;
        LinearLayout btnContainer;
        AppCompatTextView diamondTv01;
        // Checked in field order; the first null ends the chain with id pointing at it. For
        // example, a null for btn_container leaves diamond_tv_01 unchecked and names btn_container
        // in the message.
        if ((tvContinueLimited = (AppCompatTextView) b_2.m(id = R.id.tv_continue_limited, view)) != null
                && (btnClose = (AppCompatImageView) b_2.m(id = R.id.btn_close, view)) != null
                && (btnContainer = (LinearLayout) b_2.m(id = R.id.btn_container, view)) != null
                && (diamondTv01 = (AppCompatTextView) b_2.m(id = R.id.diamond_tv_01, view)) != null) {
            // Root cast is unchecked; a root of another type throws ClassCastException here.
            return new HighScoreBinding((ConstraintLayout) view, tvContinueLimited, btnClose, btnContainer, diamondTv01);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
