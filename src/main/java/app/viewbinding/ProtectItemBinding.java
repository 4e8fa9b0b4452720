/*
 * Holds the views of one device row in final fields that the constructor sets once, so callers
 * reach each view directly. getRoot returns the ConstraintLayout passed in as root.
 */
package app.viewbinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * One device of the account: name, last login, this-device mark, settings and remove.
 */
public final class ProtectItemBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView deviceMyself;
    public final AppCompatTextView deviceName;
    public final AppCompatTextView deviceRemove;
    public final AppCompatImageView deviceSetting;
    public final AppCompatTextView deviceTime;
    public final int variant;

    /**
     * Stores each argument as given, null included; no view is looked up or checked here.
     */
    public ProtectItemBinding(ConstraintLayout root, AppCompatTextView deviceMyself, AppCompatTextView deviceName, AppCompatTextView deviceRemove, AppCompatImageView deviceSetting, AppCompatTextView deviceTime, int variant) {
        this.root = root;
        this.deviceMyself = deviceMyself;
        this.deviceName = deviceName;
        this.deviceRemove = deviceRemove;
        this.deviceSetting = deviceSetting;
        this.deviceTime = deviceTime;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
