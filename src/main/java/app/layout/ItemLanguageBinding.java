package app.layout;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import viewbase.BaseBinding;

/**
 * One language of the language list: its name, check mark and divider. The adapter creates it
 * empty and sets the views after looking them up.
 */
public final class ItemLanguageBinding implements BaseBinding {
    public RelativeLayout target;
    public View line;
    public AppCompatTextView menuItems;
    public AppCompatImageView menuMap;

    @Override
    public View getRoot() {
        return target;
    }
}
