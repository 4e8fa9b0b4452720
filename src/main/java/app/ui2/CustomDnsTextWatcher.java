/*
 * Keeps CustomDNSActivity.ip equal to the trimmed contents of the IP field after each edit. While
 * text is being inserted, it appends a dot when exactly three characters are inserted at once at
 * the end of a text made only of digits. The updating flag stops the watcher from reacting to the
 * setText call it makes itself.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.ActivityCustomDnsBinding;
import com.pack.deeply.words.base.BaseActivity;
import com.pack.deeply.words.pages.activity.CustomDNSActivity;

import kotlin.text.StringsKt;

public final class CustomDnsTextWatcher implements TextWatcher {
    /**
     * True only while onTextChanged rewrites the field. Both active callbacks return early then,
     * so the nested change events caused by setText do nothing.
     */
    public boolean updating;
    public final CustomDNSActivity activity;

    public CustomDnsTextWatcher(CustomDNSActivity customDNSActivity) {
        this.activity = customDNSActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.updating) {
            return;
        }
        String text;
        String trim;
        // A null Editable or text falls back to "", so ip is never set to null.
        if (s == null || (text = s.toString()) == null || (trim = StringsKt.trim((CharSequence) text).toString()) == null) {
            trim = "";
        }
        this.activity.ip = trim;
    }

    @Override
    public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.updating) {
            String text;
            String trim;
            if (s == null || (text = s.toString()) == null || (trim = StringsKt.trim((CharSequence) text).toString()) == null) {
                trim = "";
            }
            // After three digits typed at the end of an all-digit text, a dot is appended
            if (count == 3 && before == 0 && !StringsKt.endsWith(trim, ".", false) && trim.length() == start + count) {
                for (int i = 0; i < trim.length(); i++) {
                    if (!Character.isDigit(trim.charAt(i))) {
                        return;
                    }
                }
                // Set before setText so the callbacks fired by that call see the flag and skip
                // their work.
                this.updating = true;
                BaseActivity baseActivity = this.activity;
                ActivityCustomDnsBinding binding = (ActivityCustomDnsBinding) baseActivity.binding;
                if (binding != null) {
                    binding.ipEdit.setText(trim.concat("."));
                }
                ActivityCustomDnsBinding binding2 = (ActivityCustomDnsBinding) baseActivity.binding;
                if (binding2 != null) {
                    // Places the cursor after the added dot. For "192" that is position 4, the end
                    // of "192.".
                    binding2.ipEdit.setSelection(trim.length() + 1);
                }
                // Cleared only after both binding updates, so both writes stay shielded.
                this.updating = false;
            }
        }
    }
}
