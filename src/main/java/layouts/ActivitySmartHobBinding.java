/*
 * Holds the views of the smart hop screen: a back button and three choice rows (off, banlanced,
 * aggressive), each paired with its select image. All fields are final and set once in the
 * constructor, and getRoot hands back the root layout.
 */
package layouts;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The smart hop screen: the off, balanced and aggressive choices.
 */
public final class ActivitySmartHobBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout aggressiveItem;
    public final AppCompatImageView aggressiveItemSelect;
    public final AppCompatImageView backBtn;
    public final ConstraintLayout banlancedItem;
    public final AppCompatImageView banlancedItemSelect;
    public final ConstraintLayout offItem;
    public final AppCompatImageView offItemSelect;

    public ActivitySmartHobBinding(ConstraintLayout root, ConstraintLayout aggressiveItem, AppCompatImageView aggressiveItemSelect, AppCompatImageView backBtn, ConstraintLayout banlancedItem, AppCompatImageView banlancedItemSelect, ConstraintLayout offItem, AppCompatImageView offItemSelect) {
        this.root = root;
        this.aggressiveItem = aggressiveItem;
        this.aggressiveItemSelect = aggressiveItemSelect;
        this.backBtn = backBtn;
        this.banlancedItem = banlancedItem;
        this.banlancedItemSelect = banlancedItemSelect;
        this.offItem = offItem;
        this.offItemSelect = offItemSelect;
    }

    /**
     * Returns the constructor's root as given; nothing here checks that the other views sit inside
     * it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
