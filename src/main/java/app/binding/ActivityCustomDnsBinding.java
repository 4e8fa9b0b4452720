/*
 * Holds the fifteen views of the custom DNS screen, which are passed in already found, and returns
 * the top one through getRoot. Nothing here inflates or looks them up, so the caller must pass
 * each view to the constructor in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The custom DNS screen: the auto, local and custom choices, the address field and the transport list.
 */
public final class ActivityCustomDnsBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout autoDnsCl;
    public final AppCompatImageView back;
    public final ConstraintLayout customDnsCl;
    public final FrameLayout dividingLine1;
    public final FrameLayout dividingLine2;
    public final FrameLayout dividingLine3;
    public final FrameLayout dividingLine4;
    public final AppCompatEditText ipEdit;
    public final ConstraintLayout localDnsCl;
    /**
     * The three radio images are fields separate from the three row containers. Nothing in this
     * class links a row to its image or keeps just one marked.
     */
    public final AppCompatImageView radioAuto;
    public final AppCompatImageView radioCustom;
    public final AppCompatImageView radioLocal;
    public final RecyclerView transportRv;
    public final TextView warnText;

    /**
     * Each parameter is assigned to its field in declaration order. The fields are final, so a
     * binding never changes its views.
     */
    public ActivityCustomDnsBinding(ConstraintLayout root, ConstraintLayout autoDnsCl, AppCompatImageView back, ConstraintLayout customDnsCl, FrameLayout dividingLine1, FrameLayout dividingLine2, FrameLayout dividingLine3, FrameLayout dividingLine4, AppCompatEditText ipEdit, ConstraintLayout localDnsCl, AppCompatImageView radioAuto, AppCompatImageView radioCustom, AppCompatImageView radioLocal, RecyclerView transportRv, TextView warnText) {
        this.root = root;
        this.autoDnsCl = autoDnsCl;
        this.back = back;
        this.customDnsCl = customDnsCl;
        this.dividingLine1 = dividingLine1;
        this.dividingLine2 = dividingLine2;
        this.dividingLine3 = dividingLine3;
        this.dividingLine4 = dividingLine4;
        this.ipEdit = ipEdit;
        this.localDnsCl = localDnsCl;
        this.radioAuto = radioAuto;
        this.radioCustom = radioCustom;
        this.radioLocal = radioLocal;
        this.transportRv = transportRv;
        this.warnText = warnText;
    }

    /**
     * Returns the first constructor argument, the layout's top container.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
