/*
 * Handles clicks on the FAQ list screen by kind: kind 0 closes the screen, and kind 1 logs a
 * contact_us event and hands a FaqActionLambda to d_2.i. Kind 2 goes back to the FAQ list only
 * while a search is active, and any other kind deletes the last character in the search box. Each
 * click reads the activity's current state instead of keeping its own copy.
 */
package app.ui2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.billing.NetworkProbe;
import app.binding.SearchBoxBinding;
import com.pack.deeply.words.pages.activity.FAQPageActivity;

public final class FaqPageClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FAQPageActivity activity;

    public /* synthetic */ FaqPageClickListener(FAQPageActivity fAQPageActivity, int i) {
        this.kind = i;
        this.activity = fAQPageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText;
        Editable text;
        int i = this.kind;
        FAQPageActivity fAQPageActivity = this.activity;
        switch (i) {
            case 0:
                int backPage = FAQPageActivity.defaultIndex;
                fAQPageActivity.finish();
                return;
            case 1:
                int contactPage = FAQPageActivity.defaultIndex;
                NetworkProbe contactProbe = new NetworkProbe();
                // This screen logs EventBundleLambda(2), where FAQ detail passes 0.
                contactProbe.register("contact_us", new EventBundleLambda(2));
                contactProbe.flushLogs();
                com.bumptech.glide.d_2.i(fAQPageActivity, new FaqActionLambda(fAQPageActivity, 0));
                return;
            case 2:
                // When no search is active, the click does nothing.
                if (fAQPageActivity.getSearchActive()) {
                    fAQPageActivity.showFaqList();
                    return;
                }
                return;
            default:
                int deletePage = FAQPageActivity.defaultIndex;
                // The binding may be null; in that case the edit text is treated as null and the
                // click does nothing.
                SearchBoxBinding searchBoxBinding = (SearchBoxBinding) fAQPageActivity.binding;
                if (searchBoxBinding != null) {
                    editText = searchBoxBinding.etSearch;
                } else {
                    editText = null;
                }
                if (editText != null && (text = editText.getText()) != null) {
                    // An empty field is left alone; otherwise exactly one trailing character is
                    // removed, e.g. "abc" becomes "ab" by deleting the range 2 to 3.
                    if (text.length() > 0) {
                        text.delete(text.length() - 1, text.length());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
