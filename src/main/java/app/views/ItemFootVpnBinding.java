package app.views;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import viewbase.BaseBinding;

/**
 * The footer under the server list: its text and the button to ask for a location.
 */
public final class ItemFootVpnBinding implements BaseBinding {
    public final LinearLayout root;
    public final AppCompatTextView footTell;
    public final AppCompatTextView label;

    public ItemFootVpnBinding(LinearLayout root, AppCompatTextView footTell, AppCompatTextView label) {
        this.root = root;
        this.footTell = footTell;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
