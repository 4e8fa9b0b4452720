package viewbinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.RippleScaleTextView;

import viewbase.BaseBinding;

/**
 * One row of the add rules list: app icon and name, with add and delete buttons.
 */
public final class AddRuleItemBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton addBtn;
    public final RippleScaleTextView deleteBtn;
    public final AppCompatImageView icon;
    public final AppCompatTextView name;
    /** The variant the creator passes; the row adapter passes 2. */
    public final int variant;

    public AddRuleItemBinding(ConstraintLayout root, AppCompatImageButton addBtn, RippleScaleTextView deleteBtn, AppCompatImageView icon, AppCompatTextView name, int variant) {
        this.root = root;
        this.addBtn = addBtn;
        this.deleteBtn = deleteBtn;
        this.icon = icon;
        this.name = name;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
