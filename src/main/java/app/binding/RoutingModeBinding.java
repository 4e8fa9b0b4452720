/*
 * Holds the routing mode screen's ConstraintLayout root and seven child views as final fields set
 * once by the constructor, and getRoot returns the root for BaseBinding. The binding only carries
 * references; which choice is marked is up to the caller.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbase.BaseBinding;

/**
 * The routing mode screen: the global and smart choices.
 */
public final class RoutingModeBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backIv;
    public final View dividerLine;
    /**
     * Only the global side has its own line view; the smart side has its container and its select
     * image only.
     */
    public final ConstraintLayout globalCl;
    public final View globalLine;
    /**
     * globalSelect and smartSelect are independent image views, and nothing here keeps just one of
     * them marked, so the caller has to update both when the choice changes.
     */
    public final AppCompatImageView globalSelect;
    public final ConstraintLayout smartCl;
    public final AppCompatImageView smartSelect;

    public RoutingModeBinding(ConstraintLayout root, AppCompatImageView backIv, View dividerLine, ConstraintLayout globalCl, View globalLine, AppCompatImageView globalSelect, ConstraintLayout smartCl, AppCompatImageView smartSelect) {
        this.root = root;
        this.backIv = backIv;
        this.dividerLine = dividerLine;
        this.globalCl = globalCl;
        this.globalLine = globalLine;
        this.globalSelect = globalSelect;
        this.smartCl = smartCl;
        this.smartSelect = smartSelect;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
