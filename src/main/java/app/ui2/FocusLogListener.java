/*
 * Focus-change listener whose callback does nothing, so focus changes are ignored.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.FAQPageActivity;

public final class FocusLogListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean z) {
    }
}
