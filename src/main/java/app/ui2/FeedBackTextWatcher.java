/*
 * Text watchers for FeedBackActivity: each kind watches one field, stores whether it is non-empty
 * in its own activity flag, and recomputes whether submit is enabled. Submit turns on only when
 * isSubmitting holds and both flags are true, so both fields must contain text. The before and
 * after callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.pack.deeply.words.pages.activity.FeedBackActivity;

public final class FeedBackTextWatcher implements TextWatcher {
    public final int kind;
    public final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity feedBackActivity, int i) {
        this.kind = i;
        this.activity = feedBackActivity;
    }

    private final void onAfterEdit(Editable editable) {
    }

    private final void onBeforeEdit(Editable editable) {
    }

    private final void onCharsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCountChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0: {
                boolean z = false;
                // A null sequence counts as length 0, that is, empty.
                boolean z2 = (charSequence != null ? charSequence.length() : 0) > 0;
                FeedBackActivity feedBackActivity = this.activity;
                feedBackActivity.setImagePickerOpen(z2);
                // Example: typing one character here while isSubmitting and isRequestTypeSelected
                // are true gives z2 true and enables submit; deleting it back to empty disables
                // submit again.
                if (feedBackActivity.isSubmitting() && z2 && feedBackActivity.isRequestTypeSelected()) {
                    z = true;
                }
                feedBackActivity.setSubmitEnabled(z);
                return;
            }
            default: {
                boolean z3 = false;
                boolean z4 = (charSequence != null ? charSequence.length() : 0) > 0;
                FeedBackActivity feedBackActivity2 = this.activity;
                // This kind writes the requestTypeSelected flag and reads the flag that kind 0
                // writes, mirroring the branch above.
                feedBackActivity2.setRequestTypeSelected(z4);
                if (feedBackActivity2.isSubmitting() && feedBackActivity2.isImagePickerOpen() && z4) {
                    z3 = true;
                }
                feedBackActivity2.setSubmitEnabled(z3);
                return;
            }
        }
    }
}
