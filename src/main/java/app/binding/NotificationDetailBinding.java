/*
 * Holds final references to a FrameLayout root and three text views, stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

import viewbase.BaseBinding;

/**
 * One notification shown in a dialog: title, content and close.
 */
public final class NotificationDetailBinding implements BaseBinding {
    /**
     * A FrameLayout root, so getRoot returns a FrameLayout widened to View.
     */
    public final FrameLayout root;
    public final AppCompatTextView dialogNotificationClose;
    public final AppCompatTextView dialogNotificationContent;
    public final AppCompatTextView dialogNotificationTitle;

    /**
     * The three text parameters share a type and come in close, content, title order; a swap
     * compiles and crosses them silently.
     */
    public NotificationDetailBinding(FrameLayout root, AppCompatTextView dialogNotificationClose, AppCompatTextView dialogNotificationContent, AppCompatTextView dialogNotificationTitle) {
        this.root = root;
        this.dialogNotificationClose = dialogNotificationClose;
        this.dialogNotificationContent = dialogNotificationContent;
        this.dialogNotificationTitle = dialogNotificationTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
