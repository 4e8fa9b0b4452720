/*
 * Keeps the language layout's list, confirm view and status bar view in final fields set once by
 * the constructor; getRoot returns the outer ConstraintLayout.
 */
package bindings;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbase.BaseBinding;

/**
 * The language screen: the language list and confirm.
 */
public final class AppLog implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView languageConfirm;
    public final RecyclerView languageList;
    public final View languageStatusBar;

    /**
     * Stores each argument unchecked, so a null passed here only shows up when a caller uses that
     * field.
     */
    public AppLog(ConstraintLayout root, AppCompatTextView languageConfirm, RecyclerView languageList, View languageStatusBar) {
        this.root = root;
        this.languageConfirm = languageConfirm;
        this.languageList = languageList;
        this.languageStatusBar = languageStatusBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
