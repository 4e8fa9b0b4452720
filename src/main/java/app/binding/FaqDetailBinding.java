/*
 * Holds the ten views of the FAQ answer screen, passed in already found, with the top
 * ConstraintLayout returned by getRoot. Nothing here inflates or looks them up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * An FAQ answer with its helpful / not helpful buttons.
 */
public final class FaqDetailBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * The two helpful rows and their two icons are separate fields; nothing here ties a row to its
     * icon.
     */
    public final LinearLayout badHelpfulLl;
    public final LinearLayout goodHelpfulLl;
    public final ImageView ivBack;
    public final ImageView ivBad;
    public final ImageView ivGood;
    public final TextView tvAnswer;
    public final TextView tvFeedback;
    public final TextView tvQuestion;
    public final TextView tvTitle;

    /**
     * Arguments are stored in the order given with no null checks, so a null passed here only
     * shows up when that field is used.
     */
    public FaqDetailBinding(ConstraintLayout root, LinearLayout badHelpfulLl, LinearLayout goodHelpfulLl, ImageView ivBack, ImageView ivBad, ImageView ivGood, TextView tvAnswer, TextView tvFeedback, TextView tvQuestion, TextView tvTitle) {
        this.root = root;
        this.badHelpfulLl = badHelpfulLl;
        this.goodHelpfulLl = goodHelpfulLl;
        this.ivBack = ivBack;
        this.ivBad = ivBad;
        this.ivGood = ivGood;
        this.tvAnswer = tvAnswer;
        this.tvFeedback = tvFeedback;
        this.tvQuestion = tvQuestion;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
