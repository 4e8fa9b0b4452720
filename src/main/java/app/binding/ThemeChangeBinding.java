/*
 * Holds the theme dialog's ConstraintLayout root, three radio buttons, their RadioGroup and the OK
 * text as final fields set once by the constructor; getRoot returns the root for BaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The theme dialog: system, light and dark choices in one radio group, and OK.
 */
public final class ThemeChangeBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatRadioButton systemButton;
    public final AppCompatRadioButton lightButton;
    public final AppCompatRadioButton darkButton;
    /**
     * The group is kept separately from the three buttons, and the binding does not check that
     * those buttons sit inside that group.
     */
    public final RadioGroup group;
    /**
     * OK is an AppCompatTextView rather than a button type, so any click handling on it is set by
     * the caller.
     */
    public final AppCompatTextView okButton;

    public ThemeChangeBinding(ConstraintLayout root, AppCompatRadioButton systemButton, AppCompatRadioButton lightButton, AppCompatRadioButton darkButton, RadioGroup group, AppCompatTextView okButton) {
        this.root = root;
        this.systemButton = systemButton;
        this.lightButton = lightButton;
        this.darkButton = darkButton;
        this.group = group;
        this.okButton = okButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
