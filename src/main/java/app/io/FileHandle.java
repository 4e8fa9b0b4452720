/*
 * Holds the views of one transport option row so code can reach them without looking them up
 * again; the constructor only stores the seven references it is given, and getRoot hands back
 * whatever was passed as root.
 */
package app.io;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One transport option: name, description, check mark, premium mark and the domain field.
 */
public final class FileHandle implements BaseBinding {
    public final View dividerLine;
    public final AppCompatEditText domainEdit;
    public final AppCompatImageView itemSelect;
    public final AppCompatImageView ivDiamond;
    public final AppCompatTextView itemContent;
    public final AppCompatTextView itemName;
    public final ConstraintLayout root;

    /**
     * Arguments map to fields by position, and root comes last here, so a caller must pass the
     * row's container in the final slot.
     */
    public FileHandle(View dividerLine, AppCompatEditText domainEdit, AppCompatImageView itemSelect, AppCompatImageView ivDiamond, AppCompatTextView itemContent, AppCompatTextView itemName, ConstraintLayout root) {
        this.root = root;
        this.dividerLine = dividerLine;
        this.domainEdit = domainEdit;
        this.itemSelect = itemSelect;
        this.ivDiamond = ivDiamond;
        this.itemContent = itemContent;
        this.itemName = itemName;
    }

    /**
     * BaseBinding callers treat this as the row's view; no null check is made.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
