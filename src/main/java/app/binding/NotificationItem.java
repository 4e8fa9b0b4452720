/*
 * Holds final references to a ConstraintLayout root, two row containers, two CustomSwitch views
 * and a back image, stored as the constructor receives them.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.view.CustomSwitch;

import viewbase.BaseBinding;

/**
 * The push notification settings screen: the "all" and "unsecure network" rows with their
 * switches.
 */
public final class NotificationItem implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * Same type as root and unsecuredCl; only the constructor order keeps the three apart.
     */
    public final ConstraintLayout allowAllCl;
    /**
     * A CustomSwitch; the methods it offers for reading or setting its state belong to that class.
     */
    public final CustomSwitch allowAllSwitch;
    public final AppCompatImageView back;
    public final CustomSwitch unsecureSwitch;
    public final ConstraintLayout unsecuredCl;

    /**
     * Stored unchecked; the two CustomSwitch parameters and the three ConstraintLayout ones can
     * each be swapped without a compile error.
     */
    public NotificationItem(ConstraintLayout root, ConstraintLayout allowAllCl, CustomSwitch allowAllSwitch, AppCompatImageView back, CustomSwitch unsecureSwitch, ConstraintLayout unsecuredCl) {
        this.root = root;
        this.allowAllCl = allowAllCl;
        this.allowAllSwitch = allowAllSwitch;
        this.back = back;
        this.unsecureSwitch = unsecureSwitch;
        this.unsecuredCl = unsecuredCl;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
