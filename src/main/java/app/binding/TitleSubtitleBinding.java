package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * Pairs a title AppCompatTextView with a subtitle AppCompatTextView under a ConstraintLayout root,
 * all given by the caller. getRoot returns that root for BaseBinding users.
 */
public final class TitleSubtitleBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public TitleSubtitleBinding(ConstraintLayout root, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
