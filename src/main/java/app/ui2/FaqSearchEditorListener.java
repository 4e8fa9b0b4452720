/*
 * Maps editor actions from the FAQ search field to activity calls: action id 3 submits the search,
 * and action id 6 hides the keyboard. An event with key code 66 and action 0 also submits. It
 * returns true when it handled the action and false otherwise, which leaves the text view's
 * default handling in place.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pack.deeply.words.pages.activity.FAQPageActivity;

public final class FaqSearchEditorListener implements TextView.OnEditorActionListener {
    public final /* synthetic */ FAQPageActivity activity;

    public FaqSearchEditorListener(FAQPageActivity fAQPageActivity) {
        this.activity = fAQPageActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int searchPage = FAQPageActivity.defaultIndex;
        FAQPageActivity fAQPageActivity = this.activity;
        if (i != 3) {
            if (i != 6) {
                // The event can be null, so it is checked before its key code is read.
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0) {
                    fAQPageActivity.submitSearch();
                    return true;
                }
                return false;
            }
            fAQPageActivity.hideKeyboard();
            return true;
        }
        fAQPageActivity.submitSearch();
        return true;
    }
}
