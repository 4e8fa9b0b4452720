/*
 * Holds the views of one auto-protect option row plus a variant number, all final and set once by
 * the constructor; getRoot gives BaseBinding callers the row's layout. The variant is stored as
 * given and exposed unchanged.
 */
package app.layout;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One option of the auto-protect list: name, description, check mark and premium mark.
 */
public final class ProtectItemBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final View dividerLine;
    public final AppCompatTextView itemContent;
    public final AppCompatTextView itemName;
    public final AppCompatImageView itemSelect;
    public final AppCompatImageView ivDiamond;
    public final int variant;

    /**
     * Root comes first and variant last, the reverse of FileHandle's order for root, so positional
     * arguments must follow this signature exactly.
     */
    public ProtectItemBinding(ConstraintLayout root, View dividerLine, AppCompatTextView itemContent, AppCompatTextView itemName, AppCompatImageView itemSelect, AppCompatImageView ivDiamond, int variant) {
        this.root = root;
        this.dividerLine = dividerLine;
        this.itemContent = itemContent;
        this.itemName = itemName;
        this.itemSelect = itemSelect;
        this.ivDiamond = ivDiamond;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
