/*
 * Keeps the kill-switch layout's views in final fields set once by the constructor, with getRoot
 * returning the outer ConstraintLayout for BaseBinding.
 */
package bindings;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The kill switch screen: four steps, back and the button to the system settings.
 */
public final class DomainSample implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView killBack;
    public final AppCompatTextView killFour;
    public final AppCompatTextView killGoToSetting;
    public final AppCompatTextView killOne;
    public final AppCompatTextView killThree;
    public final AppCompatTextView killTwo;

    /**
     * Parameters follow the alphabetical order of the field names (killFour before killOne), not
     * the step order. Five of them are AppCompatTextView, so a misordered call still compiles and
     * binds the wrong step.
     */
    public DomainSample(ConstraintLayout root, AppCompatImageView killBack, AppCompatTextView killFour, AppCompatTextView killGoToSetting, AppCompatTextView killOne, AppCompatTextView killThree, AppCompatTextView killTwo) {
        this.root = root;
        this.killBack = killBack;
        this.killFour = killFour;
        this.killGoToSetting = killGoToSetting;
        this.killOne = killOne;
        this.killThree = killThree;
        this.killTwo = killTwo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
