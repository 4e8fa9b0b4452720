/*
 * Holds final references to the root and three text views of the dialog_invite_success layout.
 * inflate builds the tree without attaching it, optionally adds it to a parent, then calls bind.
 * bind looks the three children up by ID and fails with the name of the first one absent.
 */
package app.binding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pack.deeply.words.R;

import viewbase.BaseBinding;

/**
 * The invitation result dialog: title, text and OK.
 */
public final class InviteSuccessBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView dialogTitle;
    public final AppCompatTextView dialogContent;
    public final AppCompatTextView btSure;

    /**
     * The three text parameters share one type, so only their order decides which view lands in
     * which field.
     */
    public InviteSuccessBinding(ConstraintLayout root, AppCompatTextView dialogTitle, AppCompatTextView dialogContent, AppCompatTextView btSure) {
        this.root = root;
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
        this.btSure = btSure;
    }

    public static InviteSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root itself, which bind needs to
        // cast.
        View view = inflater.inflate(R.layout.dialog_invite_success, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static InviteSuccessBinding bind(View view) {
        // Assigned by the first lookup, which always runs, so the throw can read it.
        int id;
        AppCompatTextView dialogTitle;
        AppCompatTextView dialogContent;
        AppCompatTextView btSure;
        // The title is looked up as R.id.dialogTitle while the others use underscore IDs. The
        // chain stops at the first null, e.g. a null for dialog_content leaves bt_sure unchecked.
        if ((dialogTitle = (AppCompatTextView) b_2.m(id = R.id.dialogTitle, view)) != null
                && (dialogContent = (AppCompatTextView) b_2.m(id = R.id.dialog_content, view)) != null
                && (btSure = (AppCompatTextView) b_2.m(id = R.id.bt_sure, view)) != null) {
            // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
            return new InviteSuccessBinding((ConstraintLayout) view, dialogTitle, dialogContent, btSure);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
