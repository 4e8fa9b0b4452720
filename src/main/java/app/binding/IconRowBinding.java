/*
 * Pairs a LinearLayoutCompat row with its label text and icon, plus an int variant that getRoot
 * switches on, though every branch returns the row.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbase.BaseBinding;

public final class IconRowBinding implements BaseBinding {
    public final int variant;
    public final LinearLayoutCompat rowLayout;
    public final AppCompatTextView labelText;
    public final AppCompatImageView iconImage;
    
    /**
     * Takes the variant explicitly as the last argument; any int works because getRoot's default
     * branch covers values other than 0 and 1.
     */
    public IconRowBinding(final LinearLayoutCompat rowLayout, final AppCompatTextView labelText, final AppCompatImageView iconImage, final int variant) {
        this.variant = variant;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }
    
    /**
     * Takes the icon before the label, unlike the four-argument form, and fixes variant at 2,
     * which getRoot handles in its default branch.
     */
    public IconRowBinding(final LinearLayoutCompat rowLayout, final AppCompatImageView iconImage, final AppCompatTextView labelText) {
        this.variant = 2;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }
    
    @Override
    public View getRoot() {
        // Several layouts share this binding; every variant has the same root.
        switch (this.variant) {
            case 0:
                return this.rowLayout;
            case 1:
                return this.rowLayout;
            default:
                return this.rowLayout;
        }
    }
}
