/*
 * Holds a ConstraintLayout root, four AppCompatTextView and three TrimmedTextView references, plus
 * a variant number. The constructor stores every argument unchecked, and getRoot returns the root
 * for any variant.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.TrimmedTextView;

import viewbase.BaseBinding;

public final class StatRowBinding implements BaseBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView badgeText;
    public final TrimmedTextView primaryText;
    public final TrimmedTextView secondaryText;
    public final TrimmedTextView tertiaryText;
    
    /**
     * variant comes last, after the views; any int is accepted because getRoot's default branch
     * covers every value other than 0 and 1, and all three branches return rootLayout.
     */
    public StatRowBinding(final ConstraintLayout rootLayout, final AppCompatTextView titleText, final AppCompatTextView valueText, final AppCompatTextView captionText, final AppCompatTextView badgeText, final TrimmedTextView primaryText, final TrimmedTextView secondaryText, final TrimmedTextView tertiaryText, final int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.badgeText = badgeText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    
    @Override
    public View getRoot() {
        // Several layouts share this binding; every variant has the same root.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
